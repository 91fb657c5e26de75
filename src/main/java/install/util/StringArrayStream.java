/*
 * Parses a tab-separated string as a sequential record: every read consumes tokens at one cursor,
 * so reads must follow the order the data was written. readStrings takes a count, then that many
 * untrimmed tokens; a negative count returns null.
 */
package install.util;

import ralrarex.android.util.StringUtil;

public class StringArrayStream
{
	private String[] tokens;
	private int cursor;

	public StringArrayStream( String src )
	{
		tokens = StringUtil.split( src, "\t", false, false );
		this.cursor = 0;
	}

	public final byte readByte()
	{
		return (byte) Integer.parseInt( tokens[ cursor++ ].trim() );
	}

	public final int readInt()
	{
		return Integer.parseInt( tokens[ cursor++ ].trim() );
	}

	public final String[] readStrings()
	{
		String[] ret = null;
		int num = readInt();

		if( num < 0 )
			ret = null;
		else
		{
			ret = new String[ num ];

			for( int i = 0; i < ret.length; i++ )
			{
				ret[ i ] = tokens[ cursor++ ];
			}
		}

		return ret;
	}
}
