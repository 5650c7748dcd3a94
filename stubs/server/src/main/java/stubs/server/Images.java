// Stand-in replacement of the taxi backend for local runs and tests: small PNGs drawn on the fly —
// car photos for offers (/static/cars/<id>.png, <id>-mini.png, in the car's colour) and the route image of an
// order (/iqapi/client/get-route-map-image?id=). Shapes only (no fonts needed), headless AWT.
package stubs.server;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

final class Images {
    private Images() { }

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Graphics2D canvas(BufferedImage img, Color background) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(background);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        return g;
    }

    /** A side view of a car in the given colour (#RRGGBB). */
    static byte[] car(String color, boolean mini) {
        // The car is drawn from fixed shapes, with only the colour and size changing, where the
        // backend it imitates serves a picture of the car itself.
        int w = mini ? 120 : 480, h = mini ? 75 : 300;
        double s = w / 480.0;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = canvas(img, new Color(0xEEF1F4));
        Color body = Color.decode(color);
        g.setColor(body);
        g.fillRoundRect((int) (40 * s), (int) (140 * s), (int) (400 * s), (int) (80 * s), (int) (30 * s), (int) (30 * s));
        g.fillRoundRect((int) (120 * s), (int) (85 * s), (int) (220 * s), (int) (80 * s), (int) (40 * s), (int) (40 * s));
        g.setColor(new Color(0xA9C8E8));
        g.fillRoundRect((int) (140 * s), (int) (100 * s), (int) (85 * s), (int) (50 * s), (int) (12 * s), (int) (12 * s));
        g.fillRoundRect((int) (235 * s), (int) (100 * s), (int) (85 * s), (int) (50 * s), (int) (12 * s), (int) (12 * s));
        g.setColor(new Color(0x222222));
        g.fillOval((int) (95 * s), (int) (185 * s), (int) (70 * s), (int) (70 * s));
        g.fillOval((int) (315 * s), (int) (185 * s), (int) (70 * s), (int) (70 * s));
        g.setColor(new Color(0x9A9A9A));
        g.fillOval((int) (112 * s), (int) (202 * s), (int) (36 * s), (int) (36 * s));
        g.fillOval((int) (332 * s), (int) (202 * s), (int) (36 * s), (int) (36 * s));
        g.dispose();
        return png(img);
    }

    /** The route (lat/lng points) scaled into a 600×300 picture with start (green) and end (red) marks. */
    static byte[] route(List<double[]> points) {
        int w = 600, h = 300, pad = 30;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = canvas(img, new Color(0xF4F1EA));
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (double[] p : points) {
            minLat = Math.min(minLat, p[0]); maxLat = Math.max(maxLat, p[0]);
            minLng = Math.min(minLng, p[1]); maxLng = Math.max(maxLng, p[1]);
        }
        double k = Math.cos(Math.toRadians((minLat + maxLat) / 2));
        double spanX = Math.max((maxLng - minLng) * k, 1e-4), spanY = Math.max(maxLat - minLat, 1e-4);
        double scale = Math.min((w - 2 * pad) / spanX, (h - 2 * pad) / spanY);
        int[] xs = new int[points.size()], ys = new int[points.size()];
        for (int i = 0; i < points.size(); i++) {
            xs[i] = (int) (w / 2.0 + ((points.get(i)[1] - (minLng + maxLng) / 2) * k) * scale);
            ys[i] = (int) (h / 2.0 - (points.get(i)[0] - (minLat + maxLat) / 2) * scale);
        }
        g.setColor(new Color(0x2F6FDE));
        g.setStroke(new BasicStroke(5, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g.drawPolyline(xs, ys, xs.length);
        if (xs.length > 0) {
            g.setColor(new Color(0x2E9E4F));
            g.fillOval(xs[0] - 9, ys[0] - 9, 18, 18);
            g.setColor(new Color(0xD93025));
            g.fillOval(xs[xs.length - 1] - 9, ys[ys.length - 1] - 9, 18, 18);
        }
        g.dispose();
        return png(img);
    }
}
