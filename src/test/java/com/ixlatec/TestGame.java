package com.ixlatec;

import example.ExampleGame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The example game in a fresh world and game folder, run command by command with its output captured. */
public final class TestGame {
    public final Path dir;
    public final ExampleGame game;

    public TestGame() {
        this(tempDir());
    }

    /** A new world in the given game folder, with the config that lies there. */
    public TestGame(Path dir) {
        this.dir = dir;
        game = new ExampleGame(dir);
    }

    private static Path tempDir() {
        try {
            return Files.createTempDirectory("ixlatec-test");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the commands and returns what they printed. */
    public String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            for (String c : commands) game.run(c);
        } finally {
            System.setOut(out);
        }
        String printed = buf.toString(StandardCharsets.UTF_8);
        out.print(printed);
        return printed;
    }

    /** An Invoker holding the given orbs, e.g. "zzx" for Quas, Quas, Wex. */
    public TestGame invoker(String keys) {
        run("give ixlatec:invoke", "use");
        for (char k : keys.toCharArray()) run("press " + k);
        return this;
    }
}
