// Stand-in for the video player SDK's Ijk media engine.
package cn.jzvd.demo.CustomMedia;

public class JZMediaIjk {}
