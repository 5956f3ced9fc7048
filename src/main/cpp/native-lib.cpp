// The engine bridge of MainActivity: Stockfish runs as a child process and is spoken to in UCI
// over two pipes. The program comes from the environment variable STOCKFISH, by default
// /usr/games/stockfish.
#include <jni.h>

#include <cstdio>
#include <cstdlib>
#include <mutex>
#include <spawn.h>
#include <string>
#include <unistd.h>

extern char **environ;

static FILE *toEngine = nullptr;
static FILE *fromEngine = nullptr;
static std::string engineName;
static std::mutex engineLock;

static void send(const std::string &command) {
    fputs((command + "\n").c_str(), toEngine);
    fflush(toEngine);
}

// Reads lines until one starts with prefix and returns it without its line end; "" at the end
// of the engine's output.
static std::string readUntil(const std::string &prefix) {
    char buffer[8192];
    while (fgets(buffer, sizeof buffer, fromEngine) != nullptr) {
        std::string line(buffer);
        while (!line.empty() && (line.back() == '\n' || line.back() == '\r')) line.pop_back();
        if (line.rfind("id name ", 0) == 0) engineName = line.substr(8);
        if (line.rfind(prefix, 0) == 0) return line;
    }
    return "";
}

// Starts the engine once, with the UCI handshake.
static void startEngine() {
    if (toEngine != nullptr) return;
    const char *path = getenv("STOCKFISH");
    if (path == nullptr || *path == '\0') path = "/usr/games/stockfish";
    int input[2], output[2];
    if (pipe(input) != 0 || pipe(output) != 0) return;
    posix_spawn_file_actions_t actions;
    posix_spawn_file_actions_init(&actions);
    posix_spawn_file_actions_adddup2(&actions, input[0], 0);
    posix_spawn_file_actions_adddup2(&actions, output[1], 1);
    posix_spawn_file_actions_addclose(&actions, input[1]);
    posix_spawn_file_actions_addclose(&actions, output[0]);
    pid_t pid;
    char *argv[] = {const_cast<char *>(path), nullptr};
    int failed = posix_spawn(&pid, path, &actions, nullptr, argv, environ);
    posix_spawn_file_actions_destroy(&actions);
    close(input[0]);
    close(output[1]);
    if (failed != 0) {
        close(input[1]);
        close(output[0]);
        return;
    }
    toEngine = fdopen(input[1], "w");
    fromEngine = fdopen(output[0], "r");
    send("uci");
    readUntil("uciok");
    send("isready");
    readUntil("readyok");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_galtenix_a0xfer_ndkpruebas_1denuevo_MainActivity_StartEngine(JNIEnv *env, jclass) {
    std::lock_guard<std::mutex> lock(engineLock);
    startEngine();
    return env->NewStringUTF(engineName.c_str());
}

// Sends the position and the depth (the level) and returns the engine's "bestmove ..." line.
extern "C" JNIEXPORT jstring JNICALL
Java_com_galtenix_a0xfer_ndkpruebas_1denuevo_MainActivity_UCIProtocol(JNIEnv *env, jclass, jstring fen, jstring level) {
    std::lock_guard<std::mutex> lock(engineLock);
    startEngine();
    if (toEngine == nullptr) return env->NewStringUTF("");
    const char *fenChars = env->GetStringUTFChars(fen, nullptr);
    const char *levelChars = env->GetStringUTFChars(level, nullptr);
    send(std::string("position fen ") + fenChars);
    send(std::string("go depth ") + levelChars);
    env->ReleaseStringUTFChars(fen, fenChars);
    env->ReleaseStringUTFChars(level, levelChars);
    return env->NewStringUTF(readUntil("bestmove").c_str());
}
