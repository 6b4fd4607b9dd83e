// Stand-in for ksoap2's HttpTransportSE: a small SOAP 1.1 client. call() POSTs the envelope over
// HttpURLConnection and puts the text of the first result element into envelope.bodyIn.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpTransportSE {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		byte[] body = envelopeXml((SoapObject) envelope.bodyOut, envelope.dotNet).getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// A SOAP fault comes with status 500; its body is read like any other reply.
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			try {
				envelope.bodyIn = readResult(in);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private static String envelopeXml(SoapObject request, boolean dotNet) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		// .NET wants the parameters in the call's namespace; otherwise they carry none.
		String tag = dotNet ? request.getName() : "n0:" + request.getName();
		// Parameters go out as bare text with no i:type attributes, which ksoap2 writes unless the
		// envelope's implicitTypes is set.
		sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(request.getNamespace())).append("\">");
		for (Map.Entry<String, Object> p : request.getProperties().entrySet()) {
			sb.append('<').append(p.getKey()).append('>');
			if (p.getValue() != null) {
				sb.append(escape(p.getValue().toString()));
			}
			sb.append("</").append(p.getKey()).append('>');
		}
		sb.append("</").append(tag).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Body → first child (the method's response, or a Fault) → its first child's text. */
	private static String readResult(InputStream in) throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, "UTF-8");
		int bodyDepth = -1;
		boolean fault = false;
		for (int ev = parser.next(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
			if (ev == XmlPullParser.END_TAG && parser.getDepth() <= bodyDepth + 1) {
				if (fault) {
					// Faults surface as a plain IOException here, whereas ksoap2 throws SoapFault,
					// an IOException subclass that carries faultcode and faultstring.
					throw new IOException("SOAP fault");
				}
				break; // the response element (or Body) ended: no result element
			}
			if (ev != XmlPullParser.START_TAG) {
				continue;
			}
			if (bodyDepth < 0) {
				if ("Body".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
					bodyDepth = parser.getDepth();
				}
			} else if (parser.getDepth() == bodyDepth + 1) {
				fault = "Fault".equals(parser.getName());
			} else if (parser.getDepth() == bodyDepth + 2) {
				if (!fault) {
					// Only this first result element's text is returned, whereas ksoap2 parses the
					// whole response into a SoapPrimitive or SoapObject tree.
					return parser.nextText();
				}
				if ("faultstring".equals(parser.getName())) {
					throw new IOException("SOAP fault: " + parser.nextText());
				}
			}
		}
		if (bodyDepth < 0) {
			throw new IOException("no SOAP body in the reply");
		}
		return null;
	}
}
