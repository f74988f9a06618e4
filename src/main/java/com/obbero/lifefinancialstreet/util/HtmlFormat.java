/*
 * Rewrites an HTML fragment for display in a WebView. Each img gets a width cap and an absolute
 * src built from a base address, and each p gets a word-break rule. Jsoup parses the fragment into
 * a full document, which is serialised back whole.
 */
package com.obbero.lifefinancialstreet.util;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obbero.lifefinancialstreet.http.HttpUrlConfig;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlFormat {

	/**
	 * 修改Document对象中的所有图片地址
	 */
	public static String getNewContent(String baseUrl, String pHtml) {
		if (TextUtils.isEmpty(baseUrl)) {
			baseUrl = HttpUrlConfig.BASE_IMG_URL;
		}

		Document doc = Jsoup.parse(pHtml);
		Elements elements = doc.getElementsByTag("img");
		java.lang.StringBuilder builder = new java.lang.StringBuilder();
		String imgUrl;
		try {
			for (Element element : elements) {
				element.attr("style", "max-width:100%;height:auto;");
				imgUrl = element.attr("src");
				if (TextUtils.isEmpty(imgUrl)) {
					imgUrl = element.text();
				}
				if (TextUtils.isEmpty(imgUrl) || imgUrl.startsWith("data:")) {
					continue;
				}
				// A protocol-relative address takes the base's scheme.
				if (imgUrl.startsWith("//")) {
					imgUrl = baseUrl.substring(0, baseUrl.indexOf(':') + 1) + imgUrl;
				}
				builder.delete(0, builder.length());
				if (!imgUrl.startsWith("http://")
						&& !imgUrl.startsWith("https://")
						&& !imgUrl.startsWith("file://")
						&& !imgUrl.startsWith("ftp://")) {
					builder.append(baseUrl);
				}
				builder.append(imgUrl);
				// Splits at the first "://".
				String head = builder.substring(0,
						builder.indexOf("://") + "://".length());
				String tail = builder.substring(builder.indexOf("://")
						+ "://".length());
				while (tail.contains("//")) {
					tail = tail.replaceAll("//", "/");
				}
				builder.delete(0, builder.length());
				builder.append(head);
				builder.append(tail);
				// Removes a slash left at the start of the tail, right after the scheme separator.
				if (tail.startsWith("/")) {
					builder.deleteCharAt(head.length());
				}
				imgUrl = builder.toString();
				element.attr("src", imgUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Elements pEls = doc.getElementsByTag("p");
		String style;
		for (Element element : pEls) {
			style = element.attr("style");
			// A semicolon is added only between an existing style and the new rule. An empty style
			// gets just the word-break rule.
			if (!TextUtils.isEmpty(style) && !style.trim().endsWith(";")) {
				style += ";";
			}
			style += "word-break:break-all";
			element.attr("style", style);
		}
		return doc.toString();
	}

	public static void loadDataIntoWebView(WebView webView, String baseUrl,
			String content) {
		if (webView == null) {
			return;
		}
		String data = getNewContent(baseUrl, content);
		// The WebView gets a null base URL, so image addresses need to be absolute by this point.
		webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
	}

}
