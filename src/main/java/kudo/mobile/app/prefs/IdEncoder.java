/*
 * Hashes the id's decimal text joined with the account email through HashUtils.sha256.
 */
package kudo.mobile.app.prefs;

import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.util.AccountUtils;

public final class IdEncoder {

    public static String encode(long id) {
        return HashUtils.sha256(id + AccountUtils.getEmail());
    }

}
