/*
 * Holds only a countries group id, which ActivityMap takes from its intent for banner requests.
 */
package com.welnovo.cammeo.API.Classes;

/**
 * The countries group that the user's cars and banners belong to.
 */
public class CountriesGroup
{
    public int countries_groups_id;
}
