/*
 * Pairs a public key string with a public value string, both set together.
 */
package com.telnobex.sq.sh.event;

public class KeyValuePair
{
    public String key;
    public String value;

    public KeyValuePair(String key, String value)
    {
        this.key=key;
        this.value=value;
    }
}
