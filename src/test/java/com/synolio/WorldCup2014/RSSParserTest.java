/*
 * Checks RSSParser on a two-item RSS 2.0 feed held in a string: the channel link and title, and
 * each item's title, link, description, publication date and enclosure. It also checks that
 * malformed XML, an unreadable date or empty input end in RSSFault rather than a partial feed.
 * Both tests parse through one helper that builds the parser with a default RSSConfig.
 */
package com.synolio.WorldCup2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.synolio.WorldCup2014.rss.RSSConfig;
import com.synolio.WorldCup2014.rss.RSSFault;
import com.synolio.WorldCup2014.rss.RSSFeed;
import com.synolio.WorldCup2014.rss.RSSItem;
import com.synolio.WorldCup2014.rss.RSSParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSSParserTest {
	private static RSSFeed parse(String pXml) {
		// Encodes the text as UTF-8 to match the feed's XML declaration; an empty string becomes
		// an empty stream, which the fault test expects to be rejected.
		return new RSSParser(new RSSConfig()).parse(new ByteArrayInputStream(pXml.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * The first item mixes an entity and a CDATA section in one description, so the parser must
	 * join both into one string; it also carries a relative link and an enclosure whose length is
	 * not a number.
	 */
	private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<rss version=\"2.0\"><channel><title>Channel</title><link>http://news.example:8080/</link>"
			+ "<description>All news</description>"
			+ "<item><title>Brazil 3-1 Croatia</title><link>/news/1</link>"
			+ "<description>Neymar &amp; Oscar <![CDATA[<b>score</b>]]></description>"
			+ "<pubDate>Thu, 12 Jun 2014 19:00:00 -0300</pubDate>"
			+ "<enclosure url=\"http://news.example:8080/img/1.png\" length=\"x\" type=\"image/png\"/></item>"
			+ "<item><title>Mexico 1-0 Cameroon</title><link>http://other.example/news/2</link>"
			+ "<pubDate>13 Jun 2014 15:00:00 GMT</pubDate></item>"
			+ "</channel></rss>";

	@Test
	public void parsesTheFieldsTheNewsListReads() {
		RSSFeed feed = parse(FEED);
		assertEquals("http://news.example:8080/", feed.getLink().toString());
		assertEquals("Channel", feed.getTitle());
		assertEquals(2, feed.getItems().size());

		RSSItem first = feed.getItems().get(0);
		assertEquals("Brazil 3-1 Croatia", first.getTitle());
		// The relative link is expected back unchanged, not resolved against the channel link.
		assertEquals("/news/1", first.getLink().toString());
		assertEquals("Neymar & Oscar <b>score</b>", first.getDescription());
		// 12 June 2014 22:00 UTC
		assertEquals(1402610400000L, first.getPubDate().getTime());
		assertEquals("http://news.example:8080/img/1.png", first.getEnclosure().getUrl().toString());

		// a date without day name, an absolute link, no description and no enclosure
		RSSItem second = feed.getItems().get(1);
		assertEquals("Mexico 1-0 Cameroon", second.getTitle());
		assertEquals("http://other.example/news/2", second.getLink().toString());
		// 15:00 GMT on 13 June is 17 hours (61,200,000 ms) after the first item's 22:00 UTC the
		// day before: 1402610400000 + 61200000 = 1402671600000.
		assertEquals(1402671600000L, second.getPubDate().getTime());
		assertNull(second.getDescription());
		assertNull(second.getEnclosure());
	}

	@Test
	public void malformedFeedOrDateThrowsRSSFault() {
		String[] bad = {
				"<rss><channel><item><title>unclosed</channel></rss>",
				FEED.replace("Thu, 12 Jun 2014 19:00:00 -0300", "yesterday evening"),
				""};
		for (String xml : bad) {
			try {
				parse(xml);
				// fail throws AssertionError, which the RSSFault catch does not take, so a parse
				// that returns normally fails the test.
				fail("no RSSFault for: " + xml);
			} catch (RSSFault expected) {
				// the news task treats this as a failed load
			}
		}
	}
}
