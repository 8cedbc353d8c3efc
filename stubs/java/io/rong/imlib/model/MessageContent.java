// Stand-in for io.rong.imlib.model.MessageContent (RongCloud IMLib): the content of a message;
// each kind of message is a subclass.
package io.rong.imlib.model;

public abstract class MessageContent {
}
