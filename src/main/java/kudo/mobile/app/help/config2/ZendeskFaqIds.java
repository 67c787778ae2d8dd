/*
 * Holds FAQ section ids as static fields that Leanplum can override remotely through their
 * @Variable names; the values assigned here are the defaults used until an override arrives.
 */
package kudo.mobile.app.help.config2;

import com.leanplum.annotations.Variable;

/**
 * Remotely configurable Zendesk FAQ section ids to be displayed to users.
 */
public class ZendeskFaqIds {
    /**
     * The three String fields each hold several ids in one comma-and-space separated list, while
     * the two long fields below hold a single id each.
     */
    @Variable(name = "Zendesk FAQ Top Category id")
    public static String sZendeskTopFaqSectionIds =
            "360000104674, 360000104814, 360000098813, 360000098773";

    @Variable(name = "Zendesk FAQ Kudo Category id")
    public static String sZendeskFaqKudoSectionIds =
            "360000353114, 360000280334, 360000352393";

    @Variable(name = "Zendesk FAQ Product Category id")
    public static String sZendeskFaqProductSectionIds =
            "360000352433, 360000353294, 360000352253, 360000353374, 360000352593";

    @Variable(name = "Zendesk FAQ Section id")
    public static long sZendeskFaqSectionId = 360000209773L;

    @Variable(name = "Zendesk New User FAQ Section id")
    public static long sZendeskNewUserFaqSectionId = 360000829514L;
}
