/*
 * Sends a one-time install conversion request over HTTP. send checks network state and a flag in
 * shared preferences, then executes this AsyncTask, whose doInBackground issues a GET to the base
 * URL. A 200 response body is parsed as XML, and the text of any request_session_id element is
 * stored in the same preference file. The flag is written before the request runs, so a failed
 * request is not retried by a later send.
 */
package com.welrolor.cellthreat.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConversionTracker extends AsyncTask {
    private String baseUrl = null;
    private Context context = null;
    private int lastStatus = -1;
    private ArrayList pendingItems = new ArrayList();
    /**
     * When true, shouldSend skips both the network check and the sent flag.
     */
    private boolean forceSend = false;

    public ConversionTracker(String baseUrl, Context context) {
        this.baseUrl = baseUrl.replaceAll("\\s", "");
        this.context = context;
    }

    /**
     * Returns true only on the first call that sees a connected network, and it sets
     * hasSentAlready in that same call. Later calls return false even if the request then failed.
     */
    private boolean shouldSend() {
        if (!this.forceSend) {
            if (isNetworkAvailable()) {
                SharedPreferences prefs = this.context.getSharedPreferences("CAKE_CONVERSION_PREFERENCES_TAG", Context.MODE_PRIVATE);
                if (!prefs.getBoolean("hasSentAlready", false)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("hasSentAlready", true);
                    editor.commit();
                    return true;
                }
            } else {
                System.out.println("No network connection so not sending conversion");
            }
            return false;
        }
        return true;
    }

    /**
     * Uses only the first argument. Returns the response body on status 200, or null on any other
     * status or I/O error.
     */
    protected String fetchUrl(String... uri){
        String result = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(uri[0]);
        try{
            HttpResponse response = null;
            response = httpclient.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                out.close();
                result = out.toString();
                // The session id is stored here on the background thread, before the result is
                // returned.
                parseSessionId(result);
            } else {
                // Closes the body stream before throwing, and the throw is caught just below, so a
                // non-200 status yields null.
                response.getEntity().getContent().close();
                throw new IOException(statusLine.getReasonPhrase());
            }
        }catch(ClientProtocolException ex){
            System.out.println("Conversion error " + ex.getLocalizedMessage());
        }catch(IOException ex){
            System.out.println("Conversion error "+ex.getLocalizedMessage());
        }
        return result;
    }
    
    /**
     * Strips every whitespace character, including inner ones, before storing the id under
     * SESSION_REQUEST_ID.
     */
    public void saveSessionId(String id){
        String editedStringTrim = id.replaceAll("\\s", ""); 
    	SharedPreferences prefs = context.getSharedPreferences("CAKE_CONVERSION_PREFERENCES_TAG", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString("SESSION_REQUEST_ID", editedStringTrim);
    	editor.commit();
   }

    /**
     * The active network must be both available and connected.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
    }

    public void send() {
        if (shouldSend()) {
            if (this.baseUrl == null) {
                System.out.println("No conversion sent, base url is null");
            } else {
                // AsyncTask allows one execute per instance, and a second execute throws
                // IllegalStateException, so each send needs a new tracker.
                execute(new String[]{this.baseUrl});
            }
        } else {
            System.out.println("Install Conversion already sent so not sending.");
        }
    }
    
    /**
     * Walks every parser event. Each request_session_id start tag, matched case-insensitively,
     * saves its text, so the last one wins. Parse errors are swallowed and leave any stored id as
     * it was.
     */
    public void parseSessionId(String xmlContent) {
	        XmlPullParserFactory factory;
			try {
				factory = XmlPullParserFactory.newInstance();
		        XmlPullParser xpp = factory.newPullParser();

		        xpp.setInput(new StringReader(xmlContent));
		        int eventType = xpp.getEventType();
		        while (eventType != XmlPullParser.END_DOCUMENT) {
		            if(eventType == XmlPullParser.START_TAG && xpp.getName().toString().equalsIgnoreCase("request_session_id")) {
		               String returnedString =xpp.nextText();
		               System.out.println("Request ID Found and Stored: "+returnedString);
		               saveSessionId(returnedString);
		            }
		            eventType = xpp.next();
		        }
			} catch (XmlPullParserException e) {
			} catch (IOException e) {
			}
       }
    
	@Override
	protected Object doInBackground(Object... params) {
		 // The cast succeeds because send passes a String[] as the whole varargs array.
		 String returnedValue = fetchUrl((String[]) params);
		return returnedValue;
	}
}
