package com.mivorio.dev133664.app336185;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * One entry in the feed.
 * This defines data being used in on RSS feed
 */
public final class RssEntry {

	String link;
	String mediaLink;
	String title;
	String description;
	String content;
	String pubDate;
	String updated;
	String encoded;
	String thumb;

	String channelImage;
	
	private String baseUrl;
	private String feedBase;
	boolean hasDate;
	ContentResolver resolver;
	long entryId;
	boolean active;
	String defaultDate;
	
	boolean forceLoad = false;
	boolean compact;

	RssEntry(ContentResolver resolver, long entryId, boolean compact, boolean forceLoad) {
		this.compact = compact;
		this.resolver = resolver;
		this.entryId = entryId;
		this.forceLoad = forceLoad;
		defaultDate = DateParser.defaultDate();
		reset();
		feedBase = "";
		channelImage = "";
	}

	/**
	 * Reset all internal elements to defaults
	 */
	public final void reset() {
		title = "";
		link = "";
		mediaLink = "";
		thumb = "";
		description = "";
		content = "";
		
		pubDate = defaultDate;
		updated = "";
		encoded = "";
		baseUrl = "";
		active = true;
		hasDate = false;
	}
	
	/**
	 * Set a field in the current entry
	 * @param name the name of the field to be set
	 * @param data the new field value
	 */
	public final void setField(String name, String data) {
		if (name == "title")
		{
			title = data;
		}
		else if (name == "link")
		{
			if (data.startsWith("/"))
				data = data.substring(1);
			if (data != null)
			{
				if (!baseUrl.equals("") && data.indexOf("://") == -1)
					link = baseUrl + "/" + data;
				else
					link = data;				
			}
			link = link.replaceAll("\u0000", "");
			link = link.trim();
		}
		else if (name == "media_link")
		{
			if (data.startsWith("/"))
				data = data.substring(1);
			if (data != null)
			{
				if (!baseUrl.equals("") && data.indexOf("://") == -1)
					mediaLink = baseUrl + "/" + data;
				else
					mediaLink = data;				
			}
			mediaLink = mediaLink.replaceAll("\u0000", "");
		}
		else if (name == "description")
		{
			if (!description.equals(""))
				description += " ";
			description += data;
		}
		else if (name == "content")
		{
			if (!content.equals(""))
				content += " ";
			content += data;
		}
		else if (name == "pubdate")
		{
			hasDate = true;
   			pubDate = DateParser.formatDate(data);
		}
		else if (name == "updated")
		{
			hasDate = true;
   			updated = DateParser.formatDate(data);
		}
		else if (name == "thumb")
		{
			thumb = data;
		}
		else if (name == "encoded")
		{
			encoded = data;
		}
		else if (name == "xmlbase")
		{
			if (data.startsWith("/"))
				data = data.substring(1);
			if (data.endsWith("/"))
				data = data.substring(0, data.length() - 1);
			String newUrl = "";
			if (baseUrl.equals(""))
			{
				if (!feedBase.equals("") && data.indexOf("://") == -1)
					newUrl = feedBase + "/" + data;
				else
					newUrl = data;
			}
			else
				newUrl = baseUrl + "/" + data;
			baseUrl = newUrl;	
		}
		else if (name == "feed_xmlbase")
		{
			String base = data;
			int slashIndex = base.lastIndexOf("/");
			if (slashIndex != -1 && !base.startsWith("://", slashIndex - 2))
			{
				int dotIndex = base.indexOf(".", slashIndex);
				if (dotIndex != -1)
					base = base.substring(0, slashIndex);
			}
			if (base.endsWith("/"))
				base = base.substring(0, base.length() - 1);
			feedBase = base;	
		}
		else if (name == "channel_image")
		{
			channelImage = data;
		}
		
	}
	
	final boolean extractThumb(String description)
	{
		boolean ret = false;
		if (thumb == null || thumb.equals(""))
		{
			Document doc = Jsoup.parse(description);
			if (doc == null)
			{
				doc = Jsoup.parseBodyFragment(description);
			}
			if (doc != null)
			{
				Element img = doc.select("img").first();
				if (img != null)
					thumb = img.attr("src");
			}
			if (thumb != null && !thumb.equals(""))
				ret = true;
		}
		return ret;
	}
}
