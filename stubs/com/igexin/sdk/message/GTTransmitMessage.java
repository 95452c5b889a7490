/*
 * Part of the plain stand-in for the push service (com.igexin.sdk): a pass-through message.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
