package shanks.scgl.core.common;

/**
 * 声调
 * 
 */

public class Tone
{

	private static String[] NAMES_T = { "陰平", "陽平", "上聲", "去聲", "入聲", "平聲", "仄聲" };
	private static String[] NAMES_S = { "阴平", "阳平", "上声", "去声", "入声", "平声", "仄声" };

	/**
	 * 获得声调名称：1 阴平，2 阳平，3 上声，4 去声，5 入声，6 平声，7 仄声
	 * 
	 * @param tone 对应的声调参数
	 * @param lang 对应的语言
	 * @return 对应的声调名称
	 */
	public static String getToneName(int tone, Lang lang)
	{

		// tone must be 1 to 7; other values throw ArrayIndexOutOfBoundsException. Any lang other
		// than T uses the S names.
		if (lang == Lang.T)
			return NAMES_T[tone - 1];
		return NAMES_S[tone - 1];
	}

}
