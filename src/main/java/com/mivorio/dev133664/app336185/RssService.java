/*
 * Downloads the feed named in preferences on the IntentService worker thread, parses it with a
 * namespace-aware pull parser and stores the result through the content resolver. parseFeed walks
 * the document and hands each item or entry to readEntry, which refills one shared RssEntry and
 * turns its fields into a ContentValues row; the channel image and feed base also travel in that
 * RssEntry. Rows are bulk-inserted only after parsing ends, then the channel row is stored. The
 * outcome goes to the caller's receiver, and failures also post a toast on the main thread.
 */
package com.mivorio.dev133664.app336185;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Xml;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes the feed on its own worker thread: downloads it from the "feed_url" setting, parses
 * RSS 2.0 or Atom into RssEntry objects and stores the new entries and the channel through
 * RSSFeedProvider. The caller hears the outcome through the ResultReceiver in EXTRA_RECEIVER.
 */
public final class RssService extends IntentService {
    /**
     * Extra holding the ResultReceiver; without it the refresh still runs but nobody hears the
     * result.
     */
    static final String EXTRA_RECEIVER = "receiver";
    /**
     * Result codes sent to the receiver with a null bundle.
     */
    static final int REFRESH_DONE = 0;
    static final int REFRESH_FAILED = 1;
    /**
     * Namespace URIs compared with parser.getNamespace(), which reports them because
     * FEATURE_PROCESS_NAMESPACES is on.
     */
    private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";
    private static final String ATOM_NS = "http://www.w3.org/2005/Atom";
    private static final String MEDIA_NS = "http://search.yahoo.com/mrss/";
    private static final String CONTENT_NS = "http://purl.org/rss/1.0/modules/content/";

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        // Starts as failed, so both the offline path and a caught exception report REFRESH_FAILED.
        int result = REFRESH_FAILED;
        if (!ConnectivityUtils.isConnected(this)) {
            toast(R.string.no_connection);
        } else {
            // The string resource is the default until the setting is saved.
            final String address = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("feed_url", getString(R.string.feed_url));
            try {
                // IntentService handles intents one at a time, so pulls made during a refresh
                // queue up behind it.
                refresh(address);
                result = REFRESH_DONE;
            } catch (IOException | XmlPullParserException e) {
                toast(R.string.download_failed);
            }
        }
        if (receiver != null) {
            receiver.send(result, null);
        }
    }

    private void toast(final int messageId) {
        // The worker thread has no looper to show a toast on, so it is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(messageId)));
    }

    /** Reads the whole feed first, so a feed that breaks off stores nothing. */
    private void refresh(final String address) throws IOException, XmlPullParserException {
        // The same RssEntry is reused for every item; channelImage is read from it after parsing.
        final RssEntry entry = new RssEntry(getContentResolver(), 0, false, false);
        final List<ContentValues> rows = new ArrayList<>();
        final HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            // A null encoding lets the parser take it from the XML declaration.
            parser.setInput(in, null);
            parseFeed(parser, address, entry, rows);
        } finally {
            connection.disconnect();
        }
        // Only links not yet stored are added, so repeated refreshes add just the new items; an
        // empty array inserts nothing.
        getContentResolver().bulkInsert(EntriesContract.CONTENT_URI, rows.toArray(new ContentValues[0]));
        final ContentValues channel = new ContentValues();
        channel.put("link", address);
        channel.put("image", entry.channelImage);
        getContentResolver().insert(ChannelsContract.CONTENT_URI, channel);
    }

    /**
     * Walks an RSS 2.0 (rss/channel/item) or Atom (feed/entry) document, adding a row per item or
     * entry; the channel's image stays in the entry.
     */
    private static void parseFeed(final XmlPullParser parser, final String address, final RssEntry entry,
            final List<ContentValues> rows) throws IOException, XmlPullParserException {
        // Skips the declaration, whitespace and comments to the root tag; anything else first
        // throws XmlPullParserException.
        parser.nextTag();
        if (!parser.getName().equals("rss") && !parser.getName().equals("feed")) {
            throw new XmlPullParserException("Not an RSS or Atom feed: " + parser.getName());
        }
        // Relative links resolve against the address the feed was fetched from until an xml:base
        // changes it.
        String base = address;
        entry.setField("feed_xmlbase", base);
        // Starting at the current event lets the root's own xml:base be read too.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            final String name = parser.getName();
            final String xmlBase = parser.getAttributeValue(XML_NS, "base");
            if (name.equals("item") || name.equals("entry")) {
                // readEntry consumes everything up to the item's end tag, so this loop never sees
                // an item's children.
                rows.add(readEntry(parser, entry, base));
            } else if (xmlBase != null && (name.equals("rss") || name.equals("channel") || name.equals("feed"))) {
                // For example, a feed fetched from /feeds/a.xml with xml:base "../b/" resolves
                // later links against /b/ on the same host.
                base = absolute(base, xmlBase);
                entry.setField("feed_xmlbase", base);
            } else if (name.equals("url") || name.equals("logo") || name.equals("icon")) {
                // RSS channel/image/url, Atom logo or icon.
                entry.setField("channel_image", absolute(base, parser.nextText().trim()));
            }
        }
    }

    /** Reads one item or entry up to its end tag and gives the row to store. */
    private static ContentValues readEntry(final XmlPullParser parser, final RssEntry entry, final String base)
            throws IOException, XmlPullParserException {
        // The item's own depth; the loop below ends only at an END_TAG back at this depth, since
        // nested end tags are deeper.
        final int depth = parser.getDepth();
        entry.reset();
        final String xmlBase = parser.getAttributeValue(XML_NS, "base");
        // Like RssEntry, an entry's xml:base names a folder; it also resolves the image links.
        String entryBase = base;
        if (xmlBase != null) {
            entry.setField("xmlbase", xmlBase);
            // With the added slash, xml:base "posts" and image "a.jpg" give posts/a.jpg under the
            // feed's folder; without it, "posts" would be replaced and a.jpg would sit beside it.
            entryBase = absolute(base, xmlBase.endsWith("/") ? xmlBase : xmlBase + "/");
        }
        // Set once a pubDate or published element is read, so updated serves only as the fallback.
        boolean published = false;
        for (int event = parser.next(); event != XmlPullParser.END_TAG || parser.getDepth() > depth;
                event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            final String name = parser.getName();
            final String ns = parser.getNamespace();
            final String url = parser.getAttributeValue(null, "url");
            // Checked before the depth test, so media elements count at any depth inside the item.
            if (MEDIA_NS.equals(ns)) {
                // media:thumbnail and media:content, also inside a media:group.
                if (name.equals("thumbnail") && url != null) {
                    entry.setField("thumb", url);
                } else if (name.equals("content") && url != null) {
                    entry.setField("media_link", url);
                }
            } else if (CONTENT_NS.equals(ns) && name.equals("encoded")) {
                entry.setField("encoded", parser.nextText());
            } else if (parser.getDepth() != depth + 1 || !(ns.equals("") || ns.equals(ATOM_NS))) {
                // Only the entry's own RSS or Atom children count (not, e.g., an Atom source's).
                continue;
            } else if (name.equals("link")) {
                final String href = parser.getAttributeValue(null, "href");
                final String rel = parser.getAttributeValue(null, "rel");
                // An RSS link carries its address as text and an Atom link carries it in href; an
                // Atom link with another rel, such as self, is ignored.
                if (href == null) {
                    entry.setField("link", parser.nextText().trim());
                } else if (rel == null || rel.equals("alternate")) {
                    entry.setField("link", href);
                } else if (rel.equals("enclosure")) {
                    entry.setField("media_link", href);
                }
            } else if (name.equals("enclosure") && url != null) {
                entry.setField("media_link", url);
            } else if (name.equals("title")) {
                // Read with text(), so an Atom title of type xhtml keeps its markup.
                entry.setField("title", text(parser).trim());
            } else if (name.equals("description") || name.equals("summary")) {
                // Atom summary and RSS description share one field; when both appear, the later
                // one wins.
                entry.setField("description", text(parser));
            } else if (name.equals("content")) {
                entry.setField("content", text(parser));
            } else if (name.equals("pubDate") || name.equals("published")) {
                entry.setField("pubdate", parser.nextText());
                published = true;
            } else if (name.equals("updated")) {
                entry.setField("updated", parser.nextText());
            }
        }
        entry.extractThumb(entry.description);

        final ContentValues values = new ContentValues();
        values.put("title", entry.title);
        // Jsoup parses the description as HTML and keeps only its text, so the summary has no
        // tags.
        values.put("summary", Jsoup.parse(entry.description).text());
        values.put("link", entry.link);
        // Prefers content:encoded, then Atom content, then the description.
        values.put("content", !entry.encoded.equals("") ? entry.encoded
                : !entry.content.equals("") ? entry.content : entry.description);
        // Without a publication date an Atom entry dates from its last update.
        values.put("pubdate", published || entry.updated.equals("") ? entry.pubDate : entry.updated);
        // Resolved against the entry's base; an empty link stays empty through absolute().
        values.put("thumb", absolute(entryBase, entry.thumb));
        values.put("media_link", absolute(entryBase, entry.mediaLink));
        return values;
    }

    /** The element's text; for an Atom text construct of type="xhtml", the markup inside it. */
    private static String text(final XmlPullParser parser) throws IOException, XmlPullParserException {
        // For any type but xhtml the element holds plain text, and nextText returns it with
        // entities already decoded.
        if (!"xhtml".equals(parser.getAttributeValue(null, "type"))) {
            return parser.nextText();
        }
        final int depth = parser.getDepth();
        final StringBuilder markup = new StringBuilder();
        // isEmptyElementTag is true for a tag like <br/>, and the parser still reports an END_TAG
        // for it; this flag keeps that from adding a second closing tag.
        boolean empty = false;
        for (int event = parser.next(); event != XmlPullParser.END_TAG || parser.getDepth() > depth;
                event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                empty = parser.isEmptyElementTag();
                markup.append('<').append(parser.getName());
                // The parser has decoded entities in attribute values, so they are encoded again
                // to stay valid markup.
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    markup.append(' ').append(parser.getAttributeName(i)).append("=\"")
                            .append(TextUtils.htmlEncode(parser.getAttributeValue(i))).append('"');
                }
                markup.append(empty ? "/>" : ">");
            } else if (event == XmlPullParser.END_TAG) {
                // An empty element such as <br/> was closed with its start tag.
                if (!empty) {
                    markup.append("</").append(parser.getName()).append('>');
                }
                empty = false;
            } else if (event == XmlPullParser.TEXT) {
                // Likewise for text: a "&lt;" in the feed arrives as "<" and is written back as
                // "&lt;".
                markup.append(TextUtils.htmlEncode(parser.getText()));
            }
        }
        // Holds everything inside the text construct, including its wrapping div, but not the
        // construct's own tags.
        return markup.toString();
    }

    /** The link made absolute against base; an empty link, or one that is no URL, stays as it is. */
    private static String absolute(final String base, final String link) {
        // Without this check an empty link would resolve to the base itself rather than stay
        // empty.
        if (link.equals("")) {
            return link;
        }
        try {
            return new URL(new URL(base), link).toString();
        } catch (MalformedURLException e) {
            // Also reached when the base is no URL; the link is then kept unresolved.
            return link;
        }
    }
}
