/*
 * Stand-in server for the ND and Movie services, which can't be had here. One Jetty server on one
 * port runs Axis's own engine, deployed by stubs/data/server-config.wsdd, at /services/*, and serves
 * the media files of stubs/media over plain HTTP. Run it from the project's root.
 */
package StandIn;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.MessageContext;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.AxisServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class ServiceHost {

	static final String DATA = "stubs/data/";

	/**
	 * The only argument, if given, is the port; 8080 by default.
	 */
	public static void main(String[] args) throws Exception {
		start((args.length > 0) ? Integer.parseInt(args[0]) : 8080).join();
	}

	public static Server start(int port) throws Exception {
		AxisServer engine = new AxisServer(new FileProvider(DATA
				+ "server-config.wsdd"));
		// AxisServlet takes the engine stored under its own name.
		engine.setName("AxisServlet");
		ServletContextHandler context = new ServletContextHandler();
		context.setAttribute("AxisServletAxisEngine", engine);
		context.setResourceBase("stubs/media");
		context.addServlet(new ServletHolder("AxisServlet", new AxisServlet()),
				"/services/*");
		context.addServlet(DefaultServlet.class, "/");
		Server server = new Server(port);
		server.setHandler(context);
		server.start();
		return server;
	}

	/**
	 * The rows of a data file, split into fields; lines starting with # are comments.
	 */
	static List<String[]> read(String file, String separator) {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(Paths.get(DATA + file)))
				if (!line.startsWith("#") && line.trim().length() > 0)
					rows.add(line.split(separator));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return rows;
	}

	/**
	 * The address of path on the host and port that the current request came in on.
	 */
	static String onThisServer(String path) {
		String request = (String) MessageContext.getCurrentContext()
				.getProperty(MessageContext.TRANS_URL);
		return URI.create(request).resolve(path).toString();
	}
}
