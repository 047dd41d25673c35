/*
 * Holds the parsed result of GetKeyInfo and answers whether a valid key unlocks a given product;
 * combo types 100012 and 100123 cover several products, and on failure each check writes a reason
 * into the shared RegistrationKey2.V.LastError.
 */
package Code2;

public class RegistrationKeyInfo2
{
	public int EnRegistrationKeyType = 0;
	public String Key = "";
	public String Name = "";
	public String NameGoodLooking = "";
	public String Code = "";
	public boolean Valid = false;
	public boolean IsProbablyVersion4Key = false;

	/**
	 * Type 100 is rejected here as well as by the other two checks, and LastError is left
	 * untouched on success.
	 */
	public boolean IsValidCrossword()
	{
		if (Valid)
		{
			switch (EnRegistrationKeyType)
			{
				case 1:
				case 100012:
				case 100123:
					return true;
				default:
					RegistrationKey2.V.LastError = "Key is for a different product.";
					return false;
			}
		}
		else
		{
			RegistrationKey2.V.LastError = "Not a valid key.";
			return false;
		}
	}

	public boolean IsValidWordsearch()
	{
		if (Valid)
		{
			switch (EnRegistrationKeyType)
			{
				case 2:
				case 100012:
				case 100123:
					return true;
				default:
					RegistrationKey2.V.LastError = "Key is for a different product.";
					return false;
			}
		}
		else
		{
			RegistrationKey2.V.LastError = "Not a valid key.";
			return false;
		}
	}

	public boolean IsValidBingo()
	{
		if (Valid)
		{
			switch (EnRegistrationKeyType)
			{
				case 3:
				case 100123:
					return true;
				default:
					RegistrationKey2.V.LastError = "Key is for a different product.";
					return false;
			}
		}
		else
		{
			RegistrationKey2.V.LastError = "Not a valid key.";
			return false;
		}
	}
}
