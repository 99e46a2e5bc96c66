/*
 * Sends JSON REST requests with the Apache HTTP client and turns each response body back into
 * objects with Gson. Every static method builds a new DefaultHttpClient and request, executes it,
 * reads the whole body as a string and parses it into the caller's class, whatever the status
 * code. post and put serialize postParams to a UTF-8 JSON body; delete and get send no body. The
 * two multipart methods upload a file, with an optional XML part, and shut the client's
 * connections down afterwards. Network and read errors surface as IOException.
 */
package com.tortatix.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RestClient {

	public static HostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();

	public static Object post(String url, String authToken, Object postParams,
			Class returnDataType) throws IOException {

		Object result;

		// Date fields are written and read in this pattern, year to seconds with no zone offset,
		// so both sides must agree on the time zone.
		Gson g = new GsonBuilder().setDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss").create();

		// serialize object to json string
		String jsonString = g.toJson(postParams);

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		httppost.setHeader("Accept", "application/json");
		httppost.setHeader("Content-type", "application/json");
		httppost.setHeader("Authorization", authToken);
		// The body is encoded as UTF-8; the Content-type header set above names no charset.
		httppost.setEntity(new StringEntity(jsonString, "UTF-8"));

		HttpResponse httpResponse = httpclient.execute(httppost);

		// Both branches parse the body the same way, so a non-200 response is still decoded into
		// returnDataType and returned; callers tell success from error only by the object's
		// contents.
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = g.fromJson(payload, returnDataType);
		} else {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = g.fromJson(payload, returnDataType);
		}
		return result;
	}

	public static Object put(String url, String authToken, Object postParams,
			Class returnDataType) throws IOException {

		Object result;

		// serialize object to json string
		Gson g = new GsonBuilder().setDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss").create();
		String jsonString = g.toJson(postParams);

		HttpClient httpclient = new DefaultHttpClient();
		HttpPut httpput = new HttpPut(url);

		httpput.setHeader("Accept", "application/json");
		httpput.setHeader("Content-type", "application/json");
		// Unlike post, put leaves the Authorization header off when authToken is the empty string.
		if (!"".equals(authToken)) {
			httpput.setHeader("Authorization", authToken);
		}
		httpput.setEntity(new StringEntity(jsonString, "UTF-8"));

		HttpResponse httpResponse = httpclient.execute(httpput);

		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = g.fromJson(payload, returnDataType);
		} else {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = g.fromJson(payload, returnDataType);
		}
		return result;
	}

	public static Object delete(String url, String authToken,
			Class returnDataType) throws IOException {
		Object result;

		Gson g = new GsonBuilder().setDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss").create();

		HttpClient httpclient = new DefaultHttpClient();
		HttpDelete httpDelete = new HttpDelete(url);

		// No Accept header is sent here, unlike get, put and post.
		httpDelete.setHeader("Authorization", authToken);

		HttpResponse httpResponse = httpclient.execute(httpDelete);

		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = g.fromJson(payload, returnDataType);
		} else {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = g.fromJson(payload, returnDataType);
		}
		return result;
	}

	/**
	 * Generic variant: Gson returns T directly, so callers need no cast, unlike the
	 * Object-returning methods.
	 */
	public static <T> T get(String url, String authToken, Class<T> returnDataType)
			throws IOException {

		T result; // return object

		Gson g = new GsonBuilder().setDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss").create();
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);

		httpget.setHeader("Accept", "application/json");
		if (!"".equals(authToken)) {
			httpget.setHeader("Authorization", authToken);
		}
		HttpResponse httpResponse = httpclient.execute(httpget);

		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = g.fromJson(payload, returnDataType);
		} else {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = g.fromJson(payload, returnDataType);
		}
		return result;
	}

	/*
	 * only can post a file
	 */
	public static Object postMultipart(String url, String authToken, File file,
			Class returnDataType) throws IOException {
		Object result;

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		httppost.setHeader("Authorization", authToken);

		MultipartEntityBuilder mpEntityBuilder = MultipartEntityBuilder.create();
		// BROWSER_COMPATIBLE mode writes part headers the way web form uploads do, with only
		// Content-Disposition and Content-Type.
		mpEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		// The file goes in a part named file; FileBody reads it from disk when the request is
		// sent, so it must exist and be readable then.
		mpEntityBuilder.addPart("file", new FileBody(file));

		httppost.setEntity(mpEntityBuilder.build());

		HttpResponse httpResponse = httpclient.execute(httppost);

		// On 200 the body is parsed by a default Gson with no date pattern; other codes use the
		// yyyy-MM-dd'T'HH:mm:ss pattern, so Date fields can parse differently between the two.
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = new GsonBuilder().create().fromJson(payload,
					returnDataType);
		} else {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss").create().fromJson(payload,
					returnDataType);
		}

		// Shutting the connection manager down after the body is read releases this client's
		// sockets; it is reached only when execute and parsing did not throw.
		httpclient.getConnectionManager().shutdown();

		return result;
	}

	/*
	 * can post a xml and a file
	 */
	public static Object postMultipartWithData(String url, String authToken,
			String s_data, File file, Class returnDataType) throws IOException {
		Object result;

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		httppost.setHeader("Authorization", authToken);

		MultipartEntityBuilder mpEntityBuilder = MultipartEntityBuilder.create();
		mpEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		// s_data goes in a part named data, typed text/xml with UTF-8, ahead of the file part.
		mpEntityBuilder.addPart("data",
				new StringBody(s_data, ContentType.create("text/xml", "utf-8")));
		mpEntityBuilder.addPart("file", new FileBody(file));

		httppost.setEntity(mpEntityBuilder.build());

		HttpResponse httpResponse = httpclient.execute(httppost);

		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = new GsonBuilder().create().fromJson(payload,
					returnDataType);
		} else {
			String payload = EntityUtils.toString(httpResponse.getEntity());
			result = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss").create().fromJson(payload,
					returnDataType);
		}

		// Same shutdown as in postMultipart, releasing this request's connections.
		httpclient.getConnectionManager().shutdown();

		return result;
	}
}
