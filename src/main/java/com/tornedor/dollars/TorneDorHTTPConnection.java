/*
 * Runs one HTTP request at a time on a background thread and hands the outcome to a listener.
 * sendRequest stores the request and starts the thread that runs run(). run() opens the
 * connection, picks POST when the request carries data and GET otherwise, copies headers, writes
 * any body, then reads the body of a 200 response. Afterwards it closes the streams and reports
 * the status code and data through the listener, so setResponseListener must be called before
 * sendRequest.
 */
package com.tornedor.dollars;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class TorneDorHTTPConnection implements IHTTPConnection, Runnable
{
	private static IHTTPConnection sm_httpConnection;
	
	private HTTPRequest request;
	private IHTTPResponseListener listener;
	/**
	 * Set by sendRequest and cleared by the worker thread, so it is volatile to make the worker's
	 * write visible to later callers.
	 */
	private volatile boolean running;
	
	/**
	 * Each call builds a new instance with its own listener and running flag.
	 */
	public static IHTTPConnection getHTTPConnection()
	{
		return new TorneDorHTTPConnection();
	}
	
	@Override
	public void run()
	{
		HttpConnection hc;
		InputStream is = null;
		DataOutputStream os;
		int respCode;
		TorneDorByteArray data = null;
		
		hc = null;
		
		try
		{
			hc = (HttpConnection) Connector.open(request.getURL());
			if (request.getData() != null)
			{
				hc.setRequestMethod(HttpConnection.POST);
				hc.setRequestProperty("Content-Type", "application/octet-stream");
				hc.setRequestProperty("Content-Length", "" + request.getData().getSize());
			}
			else
			{
				hc.setRequestMethod(HttpConnection.GET);
			}
			Hashtable headers = request.getHeaders();
			Enumeration enumeration = headers.keys();
			String name, value;
			while (enumeration.hasMoreElements())
			{
				name = (String)enumeration.nextElement();
				value = (String) headers.get(name);
				// Headers whose value is null are skipped.
				if (value != null)
				{
					hc.setRequestProperty(name, value);
				}
			}
			// The body is written only after every request property is set, because an
			// HttpConnection accepts properties only before its output stream is opened.
			if (request.getData() != null)
			{				
				os = hc.openDataOutputStream();
				try
				{
					os.write(request.getData().getBytes());
				}
				finally
				{
					try
					{
						os.close();
					}
					catch (IOException e)
					{
					}
				}
			}
			
			if (hc.getResponseCode() == HttpConnection.HTTP_OK)
			{
				
				// getLength gives -1 when the server sends no length, which sends control to the
				// byte-by-byte branch.
				int length = (int) hc.getLength();
				is = hc.openInputStream();
				int index = 0;
				int amountRead = 0;
				
				if (length > 0)
				{
					byte[] bytes = new byte[length];
					// read may return fewer bytes than asked; with length 1000, reads of 600 and
					// then 400 advance index to 600 and then 1000.
					while (index < length)
					{
						amountRead = is.read(bytes, index, length - index);
						// the stream ended before the announced length was read
						if (amountRead < 0)
						{
							throw new IOException("Unexpected end of stream");
						}
						index += amountRead;
					}
					data = TorneDorByteArray.createByteArrayForReading(bytes, 0, length);
				}
				else
				{
					// unknown length: read byte by byte until the end of the stream
					TorneDorByteArray buffer = TorneDorByteArray.createByteArrayForWriting();
					int c = is.read();
					while (c != -1)
					{
						buffer.writeByte(c);
						c = is.read();
					}
					data = TorneDorByteArray.createByteArrayForReading(buffer.getBytes(), 0, buffer.getSize());
				}
				
				respCode = HttpConnection.HTTP_OK;
			}
			else
			{
				// A non-200 status is passed on with null data.
				respCode = hc.getResponseCode();
			}
		}
		catch (Exception e)
		{
			// Any failure reports code -1 with null data, because data is assigned only after a
			// complete read.
			respCode = -1;
		}
		
		try
		{
			is.close();
		}
		catch (Exception e)
		{
		}
		is = null;
		
		try
		{
			hc.close();
		}
		catch (Exception e)
		{
		}
		hc = null;
		System.gc();
		
		// Cleared before the callback so the listener can start another request from inside
		// responseReceived.
		running = false;
		listener.responseReceived(new HTTPResponse(respCode, data));
	}
	
	@Override
	public synchronized void sendRequest(HTTPRequest request)
	{
		// A request sent while another is in flight is ignored.
		if (!running)
		{
			this.request = request;
			running = true;
			(new Thread(this)).start();
		}
	}
	
	@Override
	public void setResponseListener(IHTTPResponseListener listener)
	{
		this.listener = listener;
	}
}
