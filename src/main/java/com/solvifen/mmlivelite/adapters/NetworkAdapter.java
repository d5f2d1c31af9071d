/*
 * Wraps the remote service calls: each method sends a method name and a JSON request string
 * through JSONHelper.getJSONObjectGeneric and turns the reply into a result. Like counts are
 * mapped onto LikeDetails with Gson, ads come back as raw JSON text, and registration returns the
 * reply's code field. Each method returns null when the reply is null or when a JSONException is
 * caught, after printing its stack trace.
 */
package com.solvifen.mmlivelite.adapters;

import com.google.gson.Gson;
import com.solvifen.mmlivelite.model.LikeDetails;
import com.solvifen.mmlivelite.model.RegisterEntity;
import com.solvifen.mmlivelite.utilities.JSONHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkAdapter {
    public static LikeDetails GetAllLikeCount() {
        Gson gson = new Gson();
        LikeDetails likeDetails = null;
        try {
            // Sends an empty request string, and the whole reply object is mapped to LikeDetails.
            JSONObject jsonObject = JSONHelper.getJSONObjectGeneric(
                    "GetAllLikeCount", "");
            if (jsonObject != null) {
                likeDetails = gson.fromJson(jsonObject.toString(),
                        LikeDetails.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return likeDetails;
    }

    public static LikeDetails UpdateLikeCounts(int id) {
        Gson gson = new Gson();
        LikeDetails likeDetails = null;
        try {
            JSONObject jsonObject = JSONHelper.getJSONObjectGeneric("UpdateLikeCounts",
                    String.format("{\"id\":\"%d\"}", id));
            if (jsonObject != null)
                likeDetails = gson.fromJson(jsonObject.toString(),
                        LikeDetails.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return likeDetails;
    }
    public static String GetAds(String productCode) {
        String result  = null ;
        // For example, a product code of "ABC" gives {"product_code":"ABC"}; the value is inserted
        // as it is.
        String jsonRequest = String.format("{\"product_code\":\"%s\"}", productCode);
        try {
            JSONObject jsonObject = JSONHelper.getJSONObjectGeneric("GetAds", jsonRequest);
            if (jsonObject != null) {
                result = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the registration and returns the service's code, e.g. "5001", or null when the
     * reply is missing or unreadable.
     */
    public static String Register(RegisterEntity registerEntity) {
        Gson gson = new Gson();
        String result = null;
        try {
            // The request body is the Gson serialization of the registration entity.
            JSONObject jsonObject = JSONHelper.getJSONObjectGeneric("Register",
                    gson.toJson(registerEntity));
            if (jsonObject != null) {
                result = jsonObject.getString("code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
