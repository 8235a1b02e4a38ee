/*
 * Keeps an ordered, duplicate-free list of tag strings. The list is filled by splitting delimited
 * text or by merging another TagArray, and can be rendered as one bracketed string.
 */
package shanks.scgl.core.common;

import java.util.ArrayList;

import shanks.scgl.core.utils.StringUtils;

public class TagArray
{

	private ArrayList<String> tags = new ArrayList<String>();

	/**
	 * 添加专有名词或评价
	 * 
	 * @param tagText
	 *            用逗号、顿号或逗号相隔的多个专有名词或评价，将会分别为添加<br>
	 *            相同名词或评价只保留一个，不重复添加
	 */
	public void addTags(String tagText)
	{
		if (StringUtils.isEmpty(tagText))
			return;
		// Splits on an ASCII comma, a full-width comma or an enumeration comma, so "a,b、a" adds a
		// and b once each, in first-seen order.
		String splitter = ",|，|、";
		String[] tagsS = tagText.split(splitter);
		for (String tag : tagsS)
		{
			if (!tags.contains(tag))
				tags.add(tag);
		}
	}

	/**
	 * 添加专有名词或评价
	 * 
	 * @param ta
	 *            另一个专有名词或评价数组的内容，将添加其中所有数据到该数组
	 */
	public void addTags(TagArray ta)
	{
		if (ta == null)
			return;
		for (String tag : ta.getTags())
		{
			if (!tags.contains(tag))
				tags.add(tag);
		}
	}

	/**
	 * 获得专有名词或评价组成的数组，每个名称不要重复
	 * 
	 * @return 数组格式的专有名词或评价
	 */
	public ArrayList<String> getTags()
	{
		// Returns the live list; changes made through it affect this array.
		return tags;
	}

	/**
	 * 获得专有名词或评价组成的字符串，以顿号间隔，最前和结尾有书名号
	 * 
	 * @return 字符串格式的专有名词或评价
	 */
	public String getTagString()
	{
		if (tags.size() == 0)
			return "";
		StringBuilder sb = new StringBuilder();
		sb.append("『");
		for (String tag : tags)
		{
			sb.append(tag).append("、");
		}
		// Drops the separator left after the last tag, so tags [a, b] give 『a、b』.
		sb.delete(sb.lastIndexOf("、"), sb.length());
		sb.append("』");
		return sb.toString();
	}
}
