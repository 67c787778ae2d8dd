/*
 * Wraps the Facebook SDK for login state, profile fetching and profile picture URLs. fetchProfile
 * only builds a Graph API "me" request, and the caller must execute it. The JSON result is then
 * mapped by the app's Gson instance into a SocialProfile and passed to the callback.
 */
package kudo.mobile.app.util;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import kudo.mobile.app.entity.registration.tiered.SocialProfile;
import kudo.mobile.app.rest.KudoApi;

import org.json.JSONObject;

public final class FacebookUtils {
  public interface ProfileCallback {
    void onCompleted(SocialProfile profile);
  }

  public static boolean isLoggedIn() {
    // Logged in only means the SDK holds a current access token; its expiry is not checked here.
    return AccessToken.getCurrentAccessToken() != null;
  }

  public static GraphRequest fetchProfile(AccessToken accessToken,
      final ProfileCallback callback) {
    GraphRequest request = GraphRequest.newMeRequest(
        accessToken,
        new GraphRequest.GraphJSONObjectCallback() {
          @Override
          public void onCompleted(JSONObject object, GraphResponse response) {
            // When the object is null, the callback is not called at all.
            if (object != null) {
              SocialProfile profile =
                  KudoApi.gson.fromJson(object.toString(), SocialProfile.class);

              callback.onCompleted(profile);
            }
          }
        });
    Bundle parameters = new Bundle();
    // Limits the response to these fields, and the picture is requested with only its url
    // subfield.
    parameters.putString("fields", "picture{url},name,birthday,email");
    request.setParameters(parameters);

    return request;
  }

  public static String profilePictureUrl(String userId, String type) {
    // The parts are joined as given, with no URL encoding.
    return "https://graph.facebook.com/" + userId + "/picture?type=" + type;
  }
}
