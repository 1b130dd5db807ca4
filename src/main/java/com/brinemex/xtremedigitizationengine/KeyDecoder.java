/*
 * Decodes a product key: colons are removed, a trailing digit field is split off as a count that
 * sets the column count, each remaining digit and letter becomes its index in a substitution
 * table, and the characters are dealt round-robin into fixed-width columns at positions from the
 * order table. decode makes one instance per call because computeColumns sets columnCount, fill
 * builds columns from it, and join reads them, in that order.
 */
package com.brinemex.xtremedigitizationengine;

class KeyDecoder
{
	private static char[] digits = new char[]
	{  };
	private static char[] letters = new char[]
	{  };

	private int columnCount;
	private StringBuffer[] columns;
	static private int order[] = new int[]
	{  };
	static private int orderLength = order.length;

	static String decode(String productKey)
	{
		String cookedKey = stripColons(productKey);
		KeyDecoder me = new KeyDecoder();
		cookedKey = me.computeColumns(cookedKey);
		cookedKey = decodeChars(cookedKey);
		me.fill(cookedKey);
		return me.join();
	}

	private static String decodeChars(String cookedKey)
	{
		String result = "";
		int keyLength = cookedKey.length();
		for (int i = 0; i < keyLength; ++i)
		{
			char thisChar = cookedKey.charAt(i);
			// A character not found in its table gets index -1, so it comes out one below '0' or
			// 'A'.
			if (thisChar >= '0' && thisChar <= '9')
				result += (char) (indexIn(thisChar, digits) + '0');
			else if (thisChar >= 'A' && thisChar <= 'Z')
				result += (char) (indexIn(thisChar, letters) + 'A');
			else
				result += thisChar;
		}

		return result;
	}

	private KeyDecoder()
	{
	}

	private String computeColumns(String cookedKey)
	{
		int length = cookedKey.length();
		// Walks back to the last non-digit; a key of only digits runs past index 0 and throws, and
		// a key ending in a non-digit leaves an empty field that parseInt rejects.
		int i = length;
		boolean done = false;
		while (!done)
		{
			char c = cookedKey.charAt(--i);
			if (c < '0' || c > '9')
				done = true;
		}

		int rowCount;
		String columnField = cookedKey.substring(i + 1, length);
		if (columnField.length() > 1)
		{
			int k;
			// With a zero run, k is the index of the first non-zero after it: key "AB1004" gives i
			// 1 and k 3, so the count becomes "4" and "AB10" is kept as data.
			if ((k = zeroRunLength(columnField)) == 0)
			{
				rowCount = i + 1;
			}
			else
			{
				columnField = columnField.substring(k);
				rowCount = i + k;
			}
		}
		else
		{
			rowCount = i + 1;
		}

		int itemCount = Integer.parseInt(columnField);
		// An odd count such as 5 gives zero columns, while 12 gives 6.
		if ((itemCount & 1) == 1)
		{
			columnCount = 0;
		}
		else
		{
			columnCount = itemCount / 2;
		}

		String result = cookedKey.substring(0, rowCount);
		return result;
	}

	private void fill(String cookedKey)
	{
		columns = new StringBuffer[columnCount];
		String fill = "";
		int i;
		for (i = 0; i < orderLength; ++i)
			fill += ' ';

		for (i = 0; i < columnCount; ++i)
			columns[i] = new StringBuffer(fill);

		int j = 0;
		int rowIndex = -1;
		int itemCount = -1;
		while (j < cookedKey.length())
		{
			// Item n goes to column n % columnCount at row n / columnCount; with two columns,
			// "abcd" puts a and c in column 0 and b and d in column 1, at positions order[0] and
			// order[1].
			if ((++itemCount % columnCount) == 0)
				++rowIndex;
			char c = cookedKey.charAt(j++);
			columns[itemCount % columnCount].setCharAt(order[rowIndex], c);
		}
	}

	private String join()
	{
		String result = "";
		int i = 0;
		while (i < columns.length)
			result += columns[i++] + "";
		return result;
	}

	private static int indexIn(char theChar, char theArray[])
	{
		int i = 0;
		int answer = -1;
		while (i < theArray.length)
		{
			if (theChar == theArray[i])
			{
				answer = i;
				break;
			}

			++i;
		}
		return answer;
	}

	private static String stripColons(String productKey)
	{
		String result = "";
		char thisChar;
		int keyLength = productKey.length();
		for (int i = 0; i < keyLength; ++i)
		{
			switch (thisChar = productKey.charAt(i))
			{
				case ':':
					break;

				default:
					result += thisChar;
					break;
			}
		}
		return result;
	}

	private static int zeroRunLength(String numberString)
	{
		int pos = numberString.indexOf('0');
		if (pos == -1)
			return 0;

		int end = 1;
		int streakLen = 0;
		while (end < numberString.length())
		{
			if (numberString.charAt(end) == '0')
			{
				streakLen = 1;
			}
			else
			{
				if (streakLen != 0)
				{
					return end;
				}
			}

			++end;
		}
		return 0;
	}
}
