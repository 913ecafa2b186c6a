package com.novell.application.servman.common;

/**
  This class is to be used to normalize returns in strings for more
 portability between platforms for example Windows uses \r\n for
 carriage return and a line feed.

 Every line feed is replaced with this system's line separator and
 carriage returns are dropped.
 */
public final class StringReturnCharNormalizer
{
/**
This does the work of actually normalizing the string and passing it
back to the calling method.  This is the main method to call outside of
this class.
*/
	static public String NormalizeString(String PassedInString)
	{
		// A null argument throws NullPointerException at getBytes().
		String ReturnedString = null;

		byte ArrayOfBitsFromString[] = PassedInString.getBytes();
		// In the worst case every byte is a line feed; twice the length holds that only while the
		// line separator is at most two bytes.
		byte ArrayToPutStringInto[] = new byte[ArrayOfBitsFromString.length * 2]; //Just to make sure it will fit

		//Copy the string, dropping carriage returns and expanding line feeds
		int CurrentPlaceInStringArray = 0;
		int CurrentPlaceInByteArrayFromString = 0;


		byte SystemsCarriageReturn[] = System.getProperty("line.separator", "\r\n").getBytes();//For this
		//system what is the carriage return.  IF not found go
		//with the windows default.
		byte ByteToCheckAgainst = Byte.valueOf("0A",16); // \n
		byte CarriageReturnToCheckAgainst = Byte.valueOf("0D",16); // \r

		byte CurrentByte;
		//loop throuh the array of bits you got from the string and put them in the new array accordingly.
		while(CurrentPlaceInByteArrayFromString < ArrayOfBitsFromString.length)
		{
			CurrentByte = ArrayOfBitsFromString[CurrentPlaceInByteArrayFromString];
			// Every carriage return is dropped, so text using lone \r line ends loses its breaks.
			if (CurrentByte == CarriageReturnToCheckAgainst)
			{
				//We don't want to do anything in this case since we are just going to
				//put the newline in
			}
			else if (CurrentByte == ByteToCheckAgainst)
			{
				//Write this out to the string using the SystemsCarriageReturn instead
				int SystemsCarriageReturnValue = 0;
				while(SystemsCarriageReturnValue < SystemsCarriageReturn.length)
				{
					ArrayToPutStringInto[CurrentPlaceInStringArray] =
						SystemsCarriageReturn[SystemsCarriageReturnValue];
					CurrentPlaceInStringArray++;
					SystemsCarriageReturnValue++;
				}
			}
			else
			{
				//Nope it doesn't contain anything you are looking for.  Just copy it into
				//the new string
				ArrayToPutStringInto[CurrentPlaceInStringArray] = CurrentByte;
				CurrentPlaceInStringArray++;
			}
			CurrentPlaceInByteArrayFromString++;
		}

		//Remove all leading and trailing spaces when returning this string.
		ReturnedString = new String(ArrayToPutStringInto).trim();
		return ReturnedString;
	}


/**
This is just being used to test the normalizing.
*/
	static public void main(String argsGiven[])
	{
		String NormalizeThisString = new String
		("This is a test\nOf how my\nprocessor" + //just something to test with specific processes.
		 "works");

		System.out.println(NormalizeThisString);
		NormalizeThisString = StringReturnCharNormalizer.NormalizeString(NormalizeThisString );
		System.out.println(NormalizeThisString);
	}
}
