/*
 * Stand-in for the classroom's signalling server (signal.classroom.example, a socket.io server):
 * just what the app's socket.io client (io.socket:socket.io-client 1.0.0, websocket transport
 * only) does with it. It speaks WebSocket (RFC 6455 text frames), Engine.IO 3 (open, ping/pong)
 * and socket.io 2 packets (namespace connect, events, acks) on a port of its own; the backend's
 * /socket.io/ path sends the client there by a redirect. Events: joinRoom, leaveRoom and
 * getRoomAttributes (acked; a join is announced to the others in the room), and broadcastInRoom
 * to every socket in a room: from a socket that joined it (the app's MV play status), and from the
 * server, which ClassroomService uses to hand on the commands the app posts (raise hand, mute) and
 * a teacher's commands; the teacher's own arrival (hostJoins) is a join of a host socket.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignalService {

  /** One client connection: its socket.io namespace, query token and the room it joined. */
  private class Client {
    final Socket socket;
    final OutputStream out;
    final String sid = UUID.randomUUID().toString();
    final String token;
    String nsp = "";
    String roomId;

    Client(Socket socket, String token) throws IOException {
      this.socket = socket;
      this.out = socket.getOutputStream();
      this.token = token;
    }

    synchronized void send(String text) {
      byte[] data = text.getBytes(StandardCharsets.UTF_8);
      try {
        out.write(0x81);
        if (data.length < 126) {
          out.write(data.length);
        } else if (data.length < 65536) {
          out.write(126);
          out.write(data.length >> 8);
          out.write(data.length & 0xff);
        } else {
          out.write(127);
          for (int i = 7; i >= 0; i--) {
            out.write(i > 3 ? 0 : (data.length >> (8 * i)) & 0xff);
          }
        }
        out.write(data);
        out.flush();
      } catch (IOException e) {
        close();
      }
    }

    void emit(String event, JsonElement data) {
      JsonArray args = new JsonArray();
      args.add(event);
      args.add(data);
      send("42" + (nsp.isEmpty() ? "" : nsp + ",") + args);
    }

    void close() {
      clients.remove(this);
      try {
        socket.close();
      } catch (IOException ignored) {
        // already closed
      }
    }
  }

  private final ServerSocket server;
  private final List<Client> clients = new CopyOnWriteArrayList<>();
  /** Saved room attributes (key to value) by room id, answered to getRoomAttributes. */
  private final Map<String, Map<String, String>> attributes = new LinkedHashMap<>();
  /** Every broadcastInRoom sent, in order, for runs that check what reached the room. */
  private final List<JsonObject> broadcasts = new ArrayList<>();

  SignalService() throws IOException {
    server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    Thread accept = new Thread(this::acceptLoop, "signal-accept");
    accept.setDaemon(true);
    accept.start();
  }

  int getPort() {
    return server.getLocalPort();
  }

  /** The sockets that joined the room. */
  public int online(String roomId) {
    int n = 0;
    for (Client client : clients) {
      n += roomId.equals(client.roomId) ? 1 : 0;
    }
    return n;
  }

  public synchronized List<JsonObject> getBroadcasts() {
    return new ArrayList<>(broadcasts);
  }

  /** Sends a command envelope (roomId, commandName, commandPayload...) to every socket in the room. */
  public void broadcastInRoom(String roomId, JsonObject command) {
    synchronized (this) {
      broadcasts.add(command);
    }
    for (Client client : clients) {
      if (roomId.equals(client.roomId)) {
        client.emit("broadcastInRoom", command);
      }
    }
  }

  /** The room's teacher (the host) comes in: the sockets in the room hear of it as a join. */
  public void hostJoins(String roomId) {
    JsonObject role = new JsonObject();
    role.addProperty("isHost", true);
    JsonObject sockets = new JsonObject();
    sockets.add("host-" + roomId, role);
    JsonObject joined = new JsonObject();
    joined.add("roomOnlineSockets", sockets);
    for (Client client : clients) {
      if (roomId.equals(client.roomId)) {
        client.emit("joinRoom", joined);
      }
    }
  }

  synchronized void saveAttribute(String roomId, String key, String value) {
    attributes.computeIfAbsent(roomId, k -> new LinkedHashMap<>()).put(key, value);
  }

  private void acceptLoop() {
    while (!server.isClosed()) {
      try {
        Socket socket = server.accept();
        Thread reader = new Thread(() -> serve(socket), "signal-client");
        reader.setDaemon(true);
        reader.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private void serve(Socket socket) {
    Client client = null;
    try {
      DataInputStream in = new DataInputStream(socket.getInputStream());
      String requestLine = readLine(in);
      String key = null;
      for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
        if (line.toLowerCase().startsWith("sec-websocket-key:")) {
          key = line.substring(line.indexOf(':') + 1).trim();
        }
      }
      if (key == null) {
        socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        socket.close();
        return;
      }
      String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
          .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
      socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\n"
          + "Connection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
      client = new Client(socket, queryParam(requestLine, "token"));
      clients.add(client);
      client.send("0{\"sid\":\"" + client.sid + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
      client.send("40");
      String text;
      while ((text = readFrame(in, client)) != null) {
        onMessage(client, text);
      }
    } catch (Exception e) {
      // the connection ends
    }
    if (client != null) {
      leave(client);
      client.close();
    }
  }

  private static String queryParam(String requestLine, String name) {
    String target = requestLine.split(" ")[1];
    int q = target.indexOf('?');
    for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
      if (pair.startsWith(name + "=")) {
        return java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
      }
    }
    return "";
  }

  private static String readLine(InputStream in) throws IOException {
    StringBuilder line = new StringBuilder();
    int c;
    while ((c = in.read()) != -1 && c != '\n') {
      if (c != '\r') {
        line.append((char) c);
      }
    }
    if (c == -1 && line.length() == 0) {
      throw new IOException("closed");
    }
    return line.toString();
  }

  /** The next text message; pings are answered, a close frame or the end gives null. */
  private static String readFrame(DataInputStream in, Client client) throws IOException {
    while (true) {
      int b0 = in.read();
      if (b0 == -1) {
        return null;
      }
      int b1 = in.readUnsignedByte();
      long length = b1 & 0x7f;
      if (length == 126) {
        length = in.readUnsignedShort();
      } else if (length == 127) {
        length = in.readLong();
      }
      byte[] mask = new byte[4];
      if ((b1 & 0x80) != 0) {
        in.readFully(mask);
      }
      byte[] data = new byte[(int) length];
      in.readFully(data);
      for (int i = 0; i < data.length; i++) {
        data[i] ^= mask[i % 4];
      }
      int opcode = b0 & 0x0f;
      if (opcode == 8) {
        return null;
      } else if (opcode == 1) {
        return new String(data, StandardCharsets.UTF_8);
      }
      // ping, pong and binary frames are not used by the client's Engine.IO text protocol
    }
  }

  /** Engine.IO: 2 ping, 1 close, 4 message (a socket.io packet). */
  private void onMessage(Client client, String text) {
    if (text.equals("2")) {
      client.send("3");
    } else if (text.startsWith("1")) {
      client.close();
    } else if (text.startsWith("4") && text.length() > 1) {
      onPacket(client, text.substring(1));
    }
  }

  /** socket.io: type digit, "/nsp[?query]," when not the default namespace, ack id digits, JSON. */
  private void onPacket(Client client, String packet) {
    char type = packet.charAt(0);
    int i = 1;
    String nsp = "/";
    if (i < packet.length() && packet.charAt(i) == '/') {
      int end = packet.indexOf(',', i);
      end = end < 0 ? packet.length() : end;
      nsp = packet.substring(i, end);
      i = Math.min(end + 1, packet.length());
      int query = nsp.indexOf('?');
      nsp = query < 0 ? nsp : nsp.substring(0, query);
    }
    int idStart = i;
    while (i < packet.length() && Character.isDigit(packet.charAt(i))) {
      i++;
    }
    String ackId = packet.substring(idStart, i);
    String json = packet.substring(i);
    String prefix = "/".equals(nsp) ? "" : nsp + ",";
    if (type == '0') {
      client.nsp = "/".equals(nsp) ? "" : nsp;
      client.send("40" + prefix);
    } else if (type == '1') {
      leave(client);
    } else if (type == '2' && !json.isEmpty()) {
      JsonArray args = JsonParser.parseString(json).getAsJsonArray();
      JsonElement data = args.size() > 1 ? args.get(1) : new JsonObject();
      JsonElement answer = onEvent(client, args.get(0).getAsString(), data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
      if (!ackId.isEmpty()) {
        JsonArray ack = new JsonArray();
        ack.add(answer);
        client.send("43" + prefix + ackId + ack);
      }
    }
  }

  private JsonElement onEvent(Client client, String event, JsonObject data) {
    JsonObject answer = new JsonObject();
    String roomId = data.has("roomId") ? data.get("roomId").getAsString() : "";
    switch (event) {
      case "joinRoom":
        // The access token ClassroomService hands out is made for one room.
        if (!client.token.startsWith("signal-" + roomId + "-")) {
          answer.addProperty("error", "token not valid for room " + roomId);
          return answer;
        }
        client.roomId = roomId;
        JsonObject sockets = new JsonObject();
        JsonObject role = new JsonObject();
        role.addProperty("isHost", false);
        sockets.add(client.sid, role);
        JsonObject joined = new JsonObject();
        joined.add("roomOnlineSockets", sockets);
        for (Client other : clients) {
          if (other != client && roomId.equals(other.roomId)) {
            other.emit("joinRoom", joined);
          }
        }
        answer.addProperty("roomId", roomId);
        return answer;
      case "leaveRoom":
        leave(client);
        answer.addProperty("roomId", roomId);
        return answer;
      case "broadcastInRoom":
        // A socket speaks only in the room it joined (the app announces its MV playback this way).
        if (!roomId.equals(client.roomId)) {
          answer.addProperty("error", "not in room " + roomId);
          return answer;
        }
        broadcastInRoom(roomId, data);
        answer.addProperty("roomId", roomId);
        return answer;
      case "getRoomAttributes":
        JsonArray list = new JsonArray();
        synchronized (this) {
          for (Map.Entry<String, String> entry : attributes.getOrDefault(roomId, new LinkedHashMap<>()).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", entry.getKey());
            item.addProperty("value", entry.getValue());
            list.add(item);
          }
        }
        answer.add("roomAttributes", list);
        return answer;
      default:
        answer.addProperty("error", "unknown event " + event);
        return answer;
    }
  }

  private void leave(Client client) {
    String roomId = client.roomId;
    client.roomId = null;
    if (roomId == null) {
      return;
    }
    JsonObject left = new JsonObject();
    left.addProperty("isHost", false);
    for (Client other : clients) {
      if (roomId.equals(other.roomId)) {
        other.emit("leaveRoom", left);
      }
    }
  }
}
