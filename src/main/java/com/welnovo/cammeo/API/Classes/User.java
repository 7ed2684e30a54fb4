/*
 * Holds only the user id, filled from ActivityMap's intent.
 */
package com.welnovo.cammeo.API.Classes;

/**
 * The signed-in user.
 */
public class User
{
    public int id;
}
