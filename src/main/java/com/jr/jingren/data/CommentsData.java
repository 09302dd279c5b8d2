package com.jr.jingren.data;

public class CommentsData {
}
