// Stand-in for the news feed that the sidebar downloads. It holds no news of its own: it answers
// GET ...?country=CC&count=N from the data file that it is given, read anew on each request. Each
// line of the file is a country code, a space and one JSON entry ({"title", "summary", "url",
// "image", "published": seconds since the epoch}); lines starting with # are skipped. The answer
// is {"CC": [the first N entries of that country]} (404 while the file is missing). It listens on
// 127.0.0.1 only, for tests and tries:
//   java -cp target/classes newsserver.NewsServer stubs/newsserver/news.txt 8766
// then set the preference sidebar_news_url to http://127.0.0.1:8766/news.
package newsserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class NewsServer implements Runnable {
    private final File mData;
    private final ServerSocket mSocket;

    /** Listens on the given port of 127.0.0.1 (0 picks a free one). */
    public NewsServer(File data, int port) throws Exception {
        mData = data;
        mSocket = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "news-server");
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mSocket.getLocalPort() + "/news";
    }

    public void stop() throws Exception {
        mSocket.close();
    }

    /** The answer for one country: its first count entries. */
    String answer(String country, int count) throws Exception {
        StringBuilder body = new StringBuilder("{\"").append(country).append("\":[");
        int n = 0;
        for (String line : Files.readAllLines(mData.toPath(), StandardCharsets.UTF_8)) {
            int space = line.indexOf(' ');
            if (n >= count || line.startsWith("#") || space < 0 || !line.substring(0, space).equals(country)) {
                continue;
            }
            body.append(n++ > 0 ? "," : "").append(line.substring(space + 1).trim());
        }
        return body.append("]}").toString();
    }

    @Override
    public void run() {
        while (!mSocket.isClosed()) {
            try (Socket client = mSocket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                String request = in.readLine();
                String line = request;
                while (line != null && line.length() > 0) {
                    line = in.readLine();
                }
                String country = "";
                int count = 10;
                String target = request == null ? "" : request.split(" ").length > 1 ? request.split(" ")[1] : "";
                int query = target.indexOf('?');
                if (query >= 0) {
                    for (String pair : target.substring(query + 1).split("&")) {
                        String[] kv = pair.split("=", 2);
                        String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                        if (kv[0].equals("country")) {
                            country = value;
                        } else if (kv[0].equals("count")) {
                            count = Integer.parseInt(value);
                        }
                    }
                }
                byte[] body = mData.isFile() ? answer(country, count).getBytes(StandardCharsets.UTF_8) : new byte[0];
                String head = (mData.isFile() ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found")
                        + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n";
                OutputStream out = client.getOutputStream();
                out.write(head.getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (Exception e) {
                // a broken request ends that connection only
            }
        }
    }

    public static void main(String[] args) throws Exception {
        NewsServer server = new NewsServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8766);
        System.out.println("news feed at " + server.url());
        Thread.currentThread().join();
    }
}
