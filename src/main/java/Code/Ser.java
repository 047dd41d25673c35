/*
 * Reads or writes one binary file in a tagged format, where markers before each value are checked
 * on reading. A boolean is a marker byte 100 followed by 0 or 1. An integer is a boolean sign
 * followed by four magnitude bytes, a char is two bytes, and a string is a length integer followed
 * by its chars. Nullable strings, fonts and colours add a leading presence boolean, and
 * WriteVersion/ReadVersion put a type tag and a version before a record. A reader must call the
 * Read methods in the same order the values were written.
 */
package Code;

import Code2.Config2;
import Code2.Win2;

import Jaltevel.DFontInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.eclipse.swt.graphics.RGB;

public class Ser
{

	/**
	 * Read mode sets only the input pair and write mode sets only the output pair, so the other
	 * pair stays null.
	 */
	FileInputStream fi;
	DataInputStream r;

	FileOutputStream fo;
	DataOutputStream w;

	public Ser(String file, boolean read) throws Exception
	{
		if (read)
		{
			this.fi = new FileInputStream(file);
			this.r = new DataInputStream(this.fi);
		}
		else
		{
			if (Config2.V.GetIsWindows())
			{
				Win2.V.ShowFile(file);
			}

			this.fo = new FileOutputStream(file);
			this.w = new DataOutputStream(this.fo);

		}
	}

	public void close() throws Exception
	{
		if (this.fi != null)
			this.fi.close();
		if (this.fo != null)
			this.fo.close();
		if (this.r != null)
			this.r.close();
		if (this.w != null)
			this.w.close();

	}

	public void WriteVersion(int datatype, int version) throws Exception
	{
		this.WriteInt(datatype);
		this.WriteInt(version);
	}

	/**
	 * @return version
	 */
	public int ReadVersion(int type) throws Exception
	{
		int t = this.ReadInt();
		// A different tag means the file holds some other kind of record, so reading stops before
		// the version is taken.
		if (t != type)
			throw new Exception("Invalid data type! " + type);

		return this.ReadInt();
	}

	public boolean ReadBool() throws Exception
	{
		// A wrong marker means the stream is out of step with the writer, so reading stops. Any
		// second byte other than 1 reads as false.
		if (this.r.readByte() != (byte) 100)
			throw new Exception("Invalid bool");
		if (this.r.readByte() == (byte) 1)
			return true;
		else
			return false;
	}

	public void WriteBool(boolean v) throws Exception
	{
		this.w.writeByte((byte) 100);
		if (v)
			this.w.writeByte((byte) 1);
		else
			this.w.writeByte((byte) 0);
	}

	public int ReadInt() throws Exception
	{
		boolean sign = this.ReadBool();
		byte[] b = new byte[4];
		this.r.readFully(b);

		int i = (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8) + (b[3] & 0xFF);

		if (!sign)
			i = -i;

		return i;
	}

	public void WriteInt(int v) throws Exception
	{
		// Zero counts as positive. For example, -5 is written as 100, 0 (a false sign) and then 0,
		// 0, 0, 5 for the magnitude.
		if (v >= 0)
		{
			this.WriteBool(true);
		}
		else
		{
			this.WriteBool(false);
			v = -v;
		}

		long b = ((v & 0xFF000000L) >> 24);
		this.w.writeByte((byte) b);

		b = ((v & 0x00FF0000) >> 16);
		this.w.writeByte((byte) b);

		b = ((v & 0x0000FF00) >> 8);
		this.w.writeByte((byte) b);

		b = ((v & 0x000000FF) >> 0);
		this.w.writeByte((byte) b);
	}

	public char ReadChar() throws Exception
	{
		int i = 0;
		byte b1 = this.r.readByte();
		byte b2 = this.r.readByte();
		// The high byte comes first, the reverse of the byte order GenerateKey uses for its hash
		// input.
		i = ((b1 & 0xFF) << 8) + (b2 & 0xFF);
		return (char) i;
	}

	public void WriteChar(char c) throws Exception
	{
		int i = c;
		int b = ((i & 0x0000FF00) >> 8);
		this.w.writeByte((byte) b);

		b = ((i & 0x000000FF) >> 0);
		this.w.writeByte((byte) b);
	}

	public String ReadString() throws Exception
	{
		int len = this.ReadInt();
		// A length needing more bytes than remain in the file is rejected before the array is
		// allocated, so a corrupt length cannot request a huge array. The long cast keeps len*2
		// from overflowing. The check uses fi, so it works only in read mode.
		long remaining = this.fi.getChannel().size() - this.fi.getChannel().position();
		if (len < 0 || (long) len * 2 > remaining)
			throw new Exception("Invalid string length! " + len);
		char[] cs = new char[len];
		for (int i = 0; i < len; i++)
			cs[i] = this.ReadChar();
		return new String(cs);
	}

	public void WriteString(String s) throws Exception
	{
		// The length counts chars, and each char then takes exactly two bytes.
		this.WriteInt(s.length());
		for (int i = 0; i < s.length(); i++)
			this.WriteChar(s.charAt(i));
	}

	public void WriteStringPossiblyNull(String s) throws Exception
	{
		if (s == null)
			this.WriteBool(false);
		else
		{
			this.WriteBool(true);
			this.WriteString(s);
		}

	}

	/**
	 * The write order here is the order a reader must follow: presence flag, nullable name, point
	 * size, alignment, bold and italic.
	 */
	public void WriteFont_V1(DFontInfo fd) throws Exception
	{
		if (fd == null)
			this.WriteBool(false);
		else
		{
			this.WriteBool(true);
			this.WriteStringPossiblyNull(fd.FontName);
			this.WriteInt(fd.PointSize);
			this.WriteInt(fd.EnAlignment);
			this.WriteBool(fd.IsBold);
			this.WriteBool(fd.IsItalic);
		}
	}

	/**
	 * After the presence flag, each channel is a full tagged integer of six bytes rather than a
	 * single byte.
	 */
	public void WriteRGB_V1(RGB rgb) throws Exception
	{
		if (rgb == null)
			this.WriteBool(false);
		else
		{
			this.WriteBool(true);
			this.WriteInt(rgb.red);
			this.WriteInt(rgb.green);
			this.WriteInt(rgb.blue);
		}
	}

}
