/*
 * Declares a class with no fields and an empty no-argument constructor, so its instances hold no
 * state.
 */
package com.caltavel.worknote.data.db;

public class DBManager
{
    public DBManager()
    {}

}
