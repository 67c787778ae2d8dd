/*
 * Four base URLs, each built by formatting one shared version number into its trailing path
 * segment.
 */
package kudo.mobile.sdk.phantom.api;

public interface ApiBaseUrls {

	String playBaseUrl = String.format("https://api.sandbox.example/v%1$d/", 3);
	String stagingBaseUrl = String.format("https://api.preprod.example/v%1$d/", 3);
	String mainBaseUrl = String.format("https://api.service.example/v%1$d/", 3);
	String devBaseUrl = String.format("http://203.0.113.25:8021/v%1$d/", 3);

}
