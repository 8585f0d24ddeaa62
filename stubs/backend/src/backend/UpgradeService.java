/*
 * Stand-in for the app's backend: the release packages that the update dialog downloads
 * (GET downloads/{file}, the release's downloadUrl), read from data/downloads. The release itself
 * (GET v2/app_versions/android) is served from data/app_release.json by StudentApiService.
 */
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static backend.BackendServer.error;

class UpgradeService {

  private final Path downloads;

  UpgradeService(BackendServer server, Store store, Path dataDir) {
    this.downloads = dataDir.resolve("downloads");
    server.route("GET", "downloads/([^/]+)", this::download);
  }

  private Reply download(Request request) {
    Path file = downloads.resolve(request.groups[0]).normalize();
    if (!file.startsWith(downloads) || !Files.isRegularFile(file)) {
      return error(404, "error.common.not_found", "no package " + request.groups[0]);
    }
    Reply reply = new Reply(200, null).header("Content-Type", "application/vnd.android.package-archive");
    try {
      reply.data = Files.readAllBytes(file);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return reply;
  }
}
