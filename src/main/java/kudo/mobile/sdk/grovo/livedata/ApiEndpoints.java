/*
 * Holds the base URLs for two API versions, each with a staging, a backup staging and a production
 * host. Each URL is built by formatting the version number into the path, so stagingV1Url ends in
 * /staging/v1/ and productionV2Url ends in /production/v2/.
 */
package kudo.mobile.sdk.grovo.livedata;

import android.annotation.SuppressLint;

/**
 * The base URL for the API.
 */
@SuppressLint("DefaultLocale")
public interface ApiEndpoints {

    /**
     * Interface fields are implicitly public static final. The trailing slash lets relative paths
     * such as salesportal/merchant/city-list resolve under the version segment.
     */
    String stagingV1Url = String.format(
            "https://api-staging-one.example/staging/v%1$d/",
            1);
    String stagingV1BackupUrl = String.format(
            "https://api-staging-one.example/staging/v%1$d/",
            1);
    String productionV1Url = String.format(
            "https://api-production-one.example/production/v%1$d/",
            1);

    String stagingV2Url = String.format(
            "https://api-staging-two.example/staging/v%1$d/",
            2);
    String stagingV2BackupUrl = String.format(
            "https://api-staging-two.example/staging/v%1$d/",
            2);
    String productionV2Url = String.format(
            "https://api-production-two.example/production/v%1$d/",
            2);
}
