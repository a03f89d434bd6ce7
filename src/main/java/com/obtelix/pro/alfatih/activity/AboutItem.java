/*
 * One About list entry: a title, flag bits tested against GROUP_FLAG, and an optional action run
 * when the row is tapped.
 */
package com.obtelix.pro.alfatih.activity;

final class AboutItem
{
	final AboutActivity owner;
	public Runnable action;
	public int flags;
	public String summary;
    public String title;

    public AboutItem(AboutActivity aboutactivity, String title, int flags, Runnable runnable)
	{
		owner = aboutactivity;
		this.title = title;
		// summary always starts out null from this constructor.
		summary = null;
		this.flags = flags;
		action = runnable;
	}
}
