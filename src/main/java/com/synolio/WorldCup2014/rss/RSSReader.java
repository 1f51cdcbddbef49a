package com.synolio.WorldCup2014.rss;

import android.net.Uri;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * RSS Reader
 * @see RSSConfig
 * @see RSSFeed
 * @see RSSFault
 * @see RSSReaderException
 */
public class RSSReader implements Closeable {

    /**
     * HTTP client
     */
    private final HttpClient httpclient;

    /**
     * RSS Parser
     */
    private final RSSParserSPI parser;

    /**
     * Creates an RSS Reader with the specified {@link HttpClient} and {@link RSSParserSPI}
     * @param httpclient
     *            the specified client
     * @param parser
     *            the specified parser
     */
    public RSSReader(HttpClient httpclient, RSSParserSPI parser) {
        this.httpclient = httpclient;
        this.parser = parser;
    }

    /**
     * Creates an RSS Reader with the specified {@link HttpClient} and the default {@link RSSParser}
     * @param httpclient
     *            the specified client
     * @param config
     *            the specified configuration
     * @see RSSParser
     */
    public RSSReader(HttpClient httpclient, RSSConfig config) {
        this(httpclient, new RSSParser(config));
    }

    /**
     * Creates an RSS Reader with the specified {@link RSSConfig}
     * @param config
     *            the specified configuration
     */
    public RSSReader(RSSConfig config) {
        this(new DefaultHttpClient(), new RSSParser(config));
    }

    /**
     * Creates an RSS Reader with default {@link HttpClient} implementation and
     * the default {@link RSSParser}
     */
    public RSSReader() {
        this(new DefaultHttpClient(), new RSSParser(new RSSConfig()));
    }

    /**
     * Loads a RSS feed from the specified {@code uri}
     * @param uri
     *            RSS feed URI
     * @return RSS object
     * @throws RSSReaderException
     *             if an HTTP error occurred
     * @throws RSSFault
     *             if an unexpected error occurred
     */
    public RSSFeed load(String uri) throws RSSReaderException {
        HttpGet httpget = new HttpGet(uri);
        InputStream feedStream = null;
        try {
        	Log.d(" popo", "************* AsynTask RSS RSSREaderEception Send Get to URI");
            HttpResponse response = httpclient.execute(httpget);
            Log.d(" popo", "************* AsynTask RSS RSSREaderEception");
            StatusLine status = response.getStatusLine();
            if (status.getStatusCode() != HttpStatus.SC_OK) {
            	Log.d(" popo", "************* AsynTask RSS RSSREader getStatusLine");
                throw new RSSReaderException(
                        status.getStatusCode(), status.getReasonPhrase()
                );
            }
            HttpEntity entity = response.getEntity();
            feedStream = entity.getContent();
            RSSFeed feed = parser.parse(feedStream);
            if (feed.getLink() == null) {
                feed.setLink(Uri.parse(uri));
            }
            return feed;
        } catch (ClientProtocolException e) {
            throw new RSSFault(e);
        } catch (IOException e) {
            throw new RSSFault(e);
        } finally {
            Resources.closeQuietly(feedStream);
        }
    }

    @Override
    public void close() {
        httpclient.getConnectionManager().shutdown();
    }

}
