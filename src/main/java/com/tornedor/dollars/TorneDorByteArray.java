package com.tornedor.dollars;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * A growable byte buffer read and written in the big-endian forms of DataInput and DataOutput.
 * Record stores, resources and HTTP bodies pass through it. Every read throws EOFException when
 * the data ends before the value; writes always succeed and append at the end.
 */
public class TorneDorByteArray
{
	private byte[]	mData;
	private int		mStart;
	private int		mEnd;
	private int		mPosition;

	private TorneDorByteArray(byte[] data, int start, int end)
	{
		mData = data;
		mStart = start;
		mEnd = end;
		mPosition = start;
	}

	/**
	 * An empty buffer to write into.
	 */
	public static TorneDorByteArray createByteArrayForWriting()
	{
		return new TorneDorByteArray(new byte[64], 0, 0);
	}

	/**
	 * Reads length bytes of the given array from offset on. The array is not copied.
	 */
	public static TorneDorByteArray createByteArrayForReading(byte[] bytes, int offset, int length)
	{
		return new TorneDorByteArray(bytes, offset, offset + length);
	}

	/**
	 * A copy of all the bytes the buffer holds, read or not.
	 */
	public byte[] getBytes()
	{
		byte[] bytes = new byte[mEnd - mStart];
		System.arraycopy(mData, mStart, bytes, 0, bytes.length);
		return bytes;
	}

	public int getSize()
	{
		return mEnd - mStart;
	}

	private int next(int count) throws EOFException
	{
		if (mPosition + count > mEnd)
		{
			mPosition = mEnd;
			throw new EOFException();
		}
		int at = mPosition;
		mPosition += count;
		return at;
	}

	public boolean readBoolean() throws EOFException
	{
		return mData[next(1)] != 0;
	}

	public int readUnsignedByte() throws EOFException
	{
		return mData[next(1)] & 0xFF;
	}

	private int readUnsignedShort() throws EOFException
	{
		int at = next(2);
		return ((mData[at] & 0xFF) << 8) | (mData[at + 1] & 0xFF);
	}

	public int readInt() throws EOFException
	{
		int at = next(4);
		return ((mData[at] & 0xFF) << 24) | ((mData[at + 1] & 0xFF) << 16) | ((mData[at + 2] & 0xFF) << 8)
				| (mData[at + 3] & 0xFF);
	}

	/**
	 * A string in DataInput's modified UTF-8 form: an unsigned short byte count, then the bytes.
	 */
	public String readUTF() throws EOFException
	{
		int length = readUnsignedShort();
		int at = next(length);
		byte[] utf = new byte[length + 2];
		utf[0] = (byte) (length >> 8);
		utf[1] = (byte) length;
		System.arraycopy(mData, at, utf, 2, length);
		try
		{
			return new DataInputStream(new ByteArrayInputStream(utf)).readUTF();
		}
		catch (IOException e)
		{
			// Malformed text ends the readable data like a short record does.
			throw new EOFException(e.getMessage());
		}
	}

	private int append(int count)
	{
		if (mEnd + count > mData.length)
		{
			byte[] data = new byte[Math.max(mData.length * 2, mEnd + count)];
			System.arraycopy(mData, 0, data, 0, mEnd);
			mData = data;
		}
		int at = mEnd;
		mEnd += count;
		return at;
	}

	public void writeBoolean(boolean v)
	{
		int at = append(1);
		mData[at] = (byte) (v ? 1 : 0);
	}

	public void writeByte(int v)
	{
		int at = append(1);
		mData[at] = (byte) v;
	}

	public void writeInt(int v)
	{
		int at = append(4);
		mData[at] = (byte) (v >> 24);
		mData[at + 1] = (byte) (v >> 16);
		mData[at + 2] = (byte) (v >> 8);
		mData[at + 3] = (byte) v;
	}

	/**
	 * Writes the string in DataOutput's modified UTF-8 form, which readUTF reads back.
	 */
	public void writeUTF(String s)
	{
		int length = 0;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			length += (c >= 0x0001 && c <= 0x007F) ? 1 : (c > 0x07FF ? 3 : 2);
		}
		if (length > 0xFFFF)
		{
			throw new IllegalArgumentException("String too long for writeUTF: " + length + " bytes");
		}
		writeByte(length >> 8);
		writeByte(length);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c >= 0x0001 && c <= 0x007F)
			{
				writeByte(c);
			}
			else if (c > 0x07FF)
			{
				writeByte(0xE0 | ((c >> 12) & 0x0F));
				writeByte(0x80 | ((c >> 6) & 0x3F));
				writeByte(0x80 | (c & 0x3F));
			}
			else
			{
				writeByte(0xC0 | ((c >> 6) & 0x1F));
				writeByte(0x80 | (c & 0x3F));
			}
		}
	}
}
