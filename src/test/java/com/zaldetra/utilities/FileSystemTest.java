/*
 * Runs the FileSystem helpers against a TemporaryFolder that JUnit creates before and deletes
 * after each test. It covers copying, creating and deleting files and folders, both recursive
 * deletes, the inputs copyFile refuses, and the IOException messages on failure. Two helpers check
 * the exceptions by exact class or exact message.
 */
package com.zaldetra.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void filesAndFoldersAreCopiedCreatedAndDeleted() throws IOException
    {
        File source = folder.newFile("source.txt");
        byte[] content = "some content".getBytes(StandardCharsets.UTF_8);
        Files.write(source.toPath(), content);
        File target = new File(folder.getRoot(), "target.txt");
        FileSystem.copyFile(source, target);
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        FileSystem.delete(target);
        assertFalse(target.exists());

        File directory = new File(folder.getRoot(), "a");
        FileSystem.mkdir(directory);
        assertTrue(directory.isDirectory());
        File nested = new File(folder.getRoot(), "b/c/d");
        FileSystem.mkdirs(nested);
        assertTrue(nested.isDirectory());
    }

    @Test
    public void bothRecursiveDeletesRemoveAWholeTree() throws IOException
    {
        // Each tree is a folder holding a subfolder that holds one file, so a delete must empty
        // nested levels before removing the root.
        File tree = makeTree("tree");
        assertTrue(FileSystem.recursiveDelete(tree));
        assertFalse(tree.exists());
        tree = makeTree("tree2");
        FileSystem.recursiveDelete2(tree);
        assertFalse(tree.exists());
        File plain = folder.newFile("plain.txt");
        // This File claims to be a directory but names a regular file, whose listing yields null;
        // recursiveDelete then reports false and leaves the file in place.
        File unlistable = new File(plain.getPath())
        {
            @Override
            public boolean isDirectory()
            {
                return true;
            }
        };
        assertFalse(FileSystem.recursiveDelete(unlistable));
        assertTrue(plain.exists());
    }

    @Test
    public void copyRejectsTheSameFileADirectoryAndAMissingSource() throws IOException
    {
        File source = folder.newFile("source.txt");
        // Rejected even while the source is still empty.
        assertCopyFails(IllegalArgumentException.class, source, new File(source.getPath()));
        Files.write(source.toPath(), new byte[] { 1 });
        // The "." segment makes a different path to the same file, so rejection must come from
        // comparing the actual file; the check after shows its one byte was kept.
        File sameByAnotherPath = new File(new File(folder.getRoot(), "."), "source.txt");
        assertCopyFails(IllegalArgumentException.class, source, sameByAnotherPath);
        assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(source.toPath()));
        assertCopyFails(IllegalArgumentException.class, source, folder.getRoot());
        File target = new File(folder.getRoot(), "target.txt");
        // A missing source gives FileNotFoundException, and no target file is left behind.
        assertCopyFails(FileNotFoundException.class, new File(folder.getRoot(), "missing.txt"), target);
        assertFalse(target.exists());
    }

    @Test
    public void failuresAreIOExceptionsWithTheMessageText() throws IOException
    {
        File existing = folder.newFolder("existing");
        // mkdir and mkdirs both fail on a folder that already exists, and mkdir fails when the
        // parent is missing; deleting a missing file fails too.
        assertIOException("Failed to create directory: " + existing.getPath(), () -> FileSystem.mkdir(existing));
        assertIOException("Failed to create directory: " + existing.getPath(), () -> FileSystem.mkdirs(existing));
        File orphan = new File(folder.getRoot(), "no-parent/orphan");
        assertIOException("Failed to create directory: " + orphan.getPath(), () -> FileSystem.mkdir(orphan));
        File missing = new File(folder.getRoot(), "missing");
        assertIOException("Failed to delete: " + missing.getPath(), () -> FileSystem.delete(missing));
    }

    private File makeTree(String name) throws IOException
    {
        // newFolder with two names creates name/sub; the file goes into sub and the outer folder
        // is returned.
        File root = folder.newFolder(name, "sub");
        Files.write(new File(root, "file.txt").toPath(), new byte[] { 1 });
        return root.getParentFile();
    }

    private static void assertCopyFails(Class<? extends Exception> type, File source, File target) throws IOException
    {
        try
        {
            FileSystem.copyFile(source, target);
            fail("expected " + type.getSimpleName());
        }
        catch (IOException | IllegalArgumentException e)
        {
            // Exact class comparison keeps FileNotFoundException and its IOException parent apart;
            // an AssertionError from fail is not caught and fails the test.
            assertEquals(type, e.getClass());
        }
    }

    private interface IOCall
    {
        void run() throws IOException;
    }

    private static void assertIOException(String message, IOCall call)
    {
        try
        {
            call.run();
            fail("expected IOException: " + message);
        }
        catch (IOException e)
        {
            assertEquals(message, e.getMessage());
        }
    }
}
