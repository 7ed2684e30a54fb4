/*
 * Holds the signed-in user, shared through GlobalApplicationClass.
 */
package com.welnovo.cammeo.API.Responses;

import com.welnovo.cammeo.API.Classes.User;

/**
 * The server's answer about the signed-in user.
 */
public class UserResponse
{
    public User user = new User();
}
