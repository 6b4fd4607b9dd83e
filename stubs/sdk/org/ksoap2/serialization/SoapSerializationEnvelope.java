// Stand-in for ksoap2's SoapSerializationEnvelope: the call to send and the result read back.
// dotNet = true writes the parameters in the call's namespace, as .NET services expect.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;
	/** The text of the first result element, set by HttpTransportSE.call. */
	public Object bodyIn;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() {
		// A String here, where ksoap2 returns a SoapPrimitive or SoapObject.
		return bodyIn;
	}
}
