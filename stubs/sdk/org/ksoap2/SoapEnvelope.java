// Stand-in for ksoap2's SoapEnvelope: a SOAP envelope of a given version (only 1.1 here).
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;

	public final int version;
	/** The body to send. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
