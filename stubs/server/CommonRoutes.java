// Stands in for the app's backend: web page links, splash image, app versions and the stored files.
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class CommonRoutes {
    static final String NOTES = "hebccc-cloud-notes/";

    static void register(Server s) throws Exception {
        // The pages the app links to, stored as files; weburl answers their addresses.
        JsonObject pages = new JsonObject();
        String[][] titles = {{"note", "用户说明"}, {"privacy", "隐私协议"}, {"service", "用户服务协议"},
                {"statement", "声明"}, {"templete", "笔记本模板"}, {"vip", "会员服务协议"}};
        for (String[] t : titles) {
            pages.addProperty(t[0], s.putFile(t[0] + ".html", "text/html; charset=utf-8",
                    ("<html><head><meta charset=\"utf-8\"><title>" + t[1] + "</title></head><body><h1>" + t[1]
                            + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
        }
        // The web super note and template screens load these paths on the yominote.server address; weburl answers them.
        for (String[] web : new String[][]{{"note", "app/pages/notes/editor"}, {"templete", "inspapp/pages/yominote/demo"}}) {
            Server.Raw page = s.files.get(pages.get(web[0]).getAsString().substring(s.url().length()));
            s.open(web[1], c -> page);
            pages.addProperty(web[0], s.url() + web[1]);
        }
        s.state.put("pages", pages);
        s.state.put("splash", s.putFile("splash.png", "image/png", png(360, 640, new Color(0x2E7D32))));
        // Published versions, newest last: {id, osCode, isForce, downloadUrl, versionNo, updateContent}.
        List<JsonObject> versions = new ArrayList<>();
        s.state.put("versions", versions);

        s.open(NOTES + "notes/common/weburl", c -> s.state.get("pages"));
        s.open(NOTES + "back/webImg/getOneForApp", c -> s.state.get("splash"));
        s.open(NOTES + "notes/common/appVsersion", c -> {
            // The newest version published for the caller's os; none yet → data null.
            String os = c.str("os");
            JsonObject newest = null;
            for (JsonObject v : versions) if (os == null || os.equals(v.get("osCode").getAsString())) newest = v;
            return newest;
        });
        // An uploaded file is stored and answered as the app's FileUploadPost bean; the app reads fileUrl.
        s.route("hebccc-file/fileSystem/upload", c -> {
            byte[] bytes = c.file("file");
            if (bytes == null) throw new Server.Fail(500, "no file");
            String name = c.fileName("file") == null ? "file" : c.fileName("file");
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            f.addProperty("fileName", name);
            f.addProperty("fileType", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
            f.addProperty("fileUrl", s.putFile(name, "application/octet-stream", bytes));
            f.addProperty("createBy", c.uid());
            return f;
        });
        s.open("files/*", c -> {
            Server.Raw file = s.files.get(c.path);
            if (file == null) throw new Server.Fail(404, "no such file: " + c.path);
            return file;
        });
    }

    /** Publishes a version (an .apk stored on the server) that appVsersion then answers. */
    @SuppressWarnings("unchecked")
    public static JsonObject publish(Server s, String os, String versionNo, boolean force, String content, byte[] apk) {
        List<JsonObject> versions = (List<JsonObject>) s.state.get("versions");
        JsonObject v = new JsonObject();
        v.addProperty("id", versions.size() + 1);
        v.addProperty("osCode", os);
        v.addProperty("isForce", force ? 1 : 0);
        v.addProperty("downloadUrl", s.putFile("app-" + versionNo + ".apk", "application/vnd.android.package-archive", apk));
        v.addProperty("versionNo", versionNo);
        v.addProperty("updateContent", content);
        versions.add(v);
        return v;
    }

    static byte[] png(int w, int h, Color color) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
