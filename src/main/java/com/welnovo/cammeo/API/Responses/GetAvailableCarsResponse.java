/*
 * Carries the current countries group, whose id ActivityMap reads on every resume to load banners.
 */
package com.welnovo.cammeo.API.Responses;

import com.welnovo.cammeo.API.Classes.CountriesGroup;

/**
 * The server's answer about available cars, with the user's current countries group.
 */
public class GetAvailableCarsResponse
{
    public CountriesGroup currentGroup = new CountriesGroup();
}
