// Stand-in for the IM SDK's message body base class (io.rong.imlib.model.MessageContent). The in-process
// IM stand-in only carries text (io.rong.message.TextMessage).
package io.rong.imlib.model;

public abstract class MessageContent {
}
