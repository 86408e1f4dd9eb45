// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user's system messages, which the Store makes where things happen to the user (a follow, a like,
 * a paid tip, a paid order at their shop): the latest one on the me page (mynew/MyFragment) and all
 * of them, page by page, in mine/SystemMessageDetialActivity, which reads them.
 */
public class MessageApi {

    private final Store store;

    public MessageApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/message/get_last_message", this::lastMessage);
        backend.route("/message/message_list", this::messageList);
    }

    /** A message as model/SystemMsgNew reads it. */
    private static Map<String, Object> messageJson(Store.Message message) {
        return Reply.map("id", message.id, "title", message.title, "content", message.content,
                "create_at", CouponApi.time(message.time), "status", message.status);
    }

    /** The newest message, or null data when there is none. */
    private Reply lastMessage(Request request) {
        List<Store.Message> messages = store.messagesOf(request.requireUser().id);
        return Reply.ok(messages.isEmpty() ? null : messageJson(messages.get(0)));
    }

    /** A page of messages, newest first, in data.list.data (empty past the end); the listed ones are read from now on. */
    private Reply messageList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Message message : VideoApi.pageOf(store.messagesOf(request.requireUser().id), request)) {
            list.add(messageJson(message));
            message.status = 0;
        }
        return Reply.ok(Reply.map("list", Reply.map("data", list)));
    }
}
