/*
 * Checked exception with an optional message, constructible only within its package.
 */
package com.selnolix.tv.pay.order;

public class NullDataException extends Exception
{
    NullDataException()
    {

    }

    NullDataException(String message)
    {
        super(message);
    }
}
