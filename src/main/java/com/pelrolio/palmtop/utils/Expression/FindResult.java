/*
 * Holder for one marker segment: start and an exclusive end index the message, value is the inner
 * text, fullValue includes the markers, and name is the last path part of value.
 */
package com.pelrolio.palmtop.utils.Expression;

//Save message, image, etc.
public class FindResult
{
    public int    start;
    public int    end;
    public String value;
    public String fullValue;
    public String name;
    public String url;
    public String title;
    public String icon;
    public String msgId;

    @Override
    public String toString()
    {
        return "FindResult [start=" + start + ", end=" + end + ", value=" + value + ", fullValue=" + fullValue + ", name=" + name + ", url=" + url + ", title=" + title + ", icon=" + icon + ", msgId=" + msgId + "]";
    }
}
