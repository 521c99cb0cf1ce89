// Stand-in for the weather service that the weather widgets read. It holds no weather of its own:
// it answers every GET with the JSON report in the data file that it is given, read anew on each
// request (404 while the file is missing). It listens on 127.0.0.1 only, for tests and tries:
//   java -cp target/classes weatherserver.WeatherServer stubs/weatherserver/weather.json 8765
// then set the preference pref_weather_source_url (or, for a try, -Dweather.source) to
// http://127.0.0.1:8765/weather.
package weatherserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

public class WeatherServer implements Runnable {
    private final File mData;
    private final ServerSocket mSocket;

    /** Listens on the given port of 127.0.0.1 (0 picks a free one). */
    public WeatherServer(File data, int port) throws Exception {
        mData = data;
        mSocket = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "weather-server");
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mSocket.getLocalPort() + "/weather";
    }

    public void stop() throws Exception {
        mSocket.close();
    }

    @Override
    public void run() {
        while (!mSocket.isClosed()) {
            try (Socket client = mSocket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                String line = in.readLine();
                while (line != null && line.length() > 0) {
                    line = in.readLine();
                }
                byte[] body = mData.isFile() ? Files.readAllBytes(mData.toPath()) : new byte[0];
                String head = (mData.isFile() ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found")
                        + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n";
                OutputStream out = client.getOutputStream();
                out.write(head.getBytes("UTF-8"));
                out.write(body);
                out.flush();
            } catch (Exception e) {
                // A failed or closed connection ends only that request.
            }
        }
    }

    public static void main(String[] args) throws Exception {
        WeatherServer server = new WeatherServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Weather source: " + server.url());
        Thread.currentThread().join();
    }
}
