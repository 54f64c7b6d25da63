/*
 * Implements HttpStack with Apache HttpClient, through the AndroidHttpClient it is given. A
 * request with no body is sent as GET, and one with a body as POST with a JSON content type. The
 * status code is returned for BasicNetwork to judge, and only a 2xx body is copied into the output
 * stream.
 */
package com.welrolor.cellthreat.network.http.tools;

import android.net.http.AndroidHttpClient;

import com.welrolor.cellthreat.network.http.Request;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.util.EntityUtils;

/**
 * Sends requests through the given AndroidHttpClient.
 */
public class HttpClientStack implements HttpStack {

    private final AndroidHttpClient client;

    public HttpClientStack(AndroidHttpClient client) {
        this.client = client;
    }

    @Override
    public int performRequest(Request request, OutputStream out) throws IOException {
        HttpUriRequest httpRequest;
        byte[] body = request.getBody();
        // The body decides the method: null gives a GET and any other value gives a POST.
        if (body == null) {
            httpRequest = new HttpGet(request.getUrl());
        } else {
            HttpPost post = new HttpPost(request.getUrl());
            post.setEntity(new ByteArrayEntity(body, ContentType.APPLICATION_JSON));
            httpRequest = post;
        }
        // Runs on the calling thread, which for RequestQueue is its worker thread.
        HttpResponse response = client.execute(httpRequest);
        int status = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            // Integer division maps 200 to 299 to 2; for example 204 gives 2 and 302 gives 3.
            if (status / 100 == 2) {
                entity.writeTo(out);
            }
            // Reads the entity to its end and closes its content, including for error statuses
            // whose body was not written out.
            EntityUtils.consume(entity);
        }
        return status;
    }
}
