package com.obtelix.pro.alfatih.activity;

/**
 * One row in AboutActivity's list; the constructor leaves summary null.
 */
final class AboutItem
{
	final AboutActivity owner;
	public Runnable action;
	public int flags;
	public String summary;
    public String title;

    public AboutItem(AboutActivity aboutactivity, String s, int i, Runnable runnable)
	{
		owner = aboutactivity;
		title = s;
		summary = null;
		flags = i;
		action = runnable;
	}
}
