/*
 * Part of the plain stand-in for the push service (com.igexin.sdk): the result of a command.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
