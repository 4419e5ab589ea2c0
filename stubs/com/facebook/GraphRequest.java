// Stand-in for the Facebook Android SDK: a Graph API request. With no Facebook server here, executing it
// only logs the request.
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class GraphRequest {
    private final String graphPath;
    private Bundle parameters = new Bundle();

    private GraphRequest(String graphPath) {
        this.graphPath = graphPath;
    }

    // a POST request to the graph path
    public static GraphRequest newPostRequest(Object accessToken, String graphPath, JSONObject graphObject, Object callback) {
        return new GraphRequest(graphPath);
    }

    // set the parameters
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    // execute
    public void executeAndWait() {
        // Sends nothing and returns void, where the real call returns a GraphResponse.
        Log.d("GraphRequest", "POST " + graphPath + " " + parameters);
    }
}
