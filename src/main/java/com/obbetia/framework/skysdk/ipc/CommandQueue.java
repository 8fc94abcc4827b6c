/*
 * Holds outgoing command packets in a two-level order: a smaller priority ordinal goes nearer the
 * head, and packets of equal priority stay first-in-first-out. When a new packet has override set,
 * it can take the place of a queued packet with the same command name. enqueue, removeByCmd and
 * getCmd synchronize on the queue object, so producer threads and a consumer thread can share one
 * instance.
 */
package com.obbetia.framework.skysdk.ipc;

import java.util.Iterator;
import java.util.LinkedList;

public class CommandQueue {
	private LinkedList<CmdPacket> queue = new LinkedList<CmdPacket>();
	
	public synchronized void enqueue(CmdPacket command){
		if (queue.size() == 0){
			queue.add(command);
		}else{
			//	特性: 2级队列, 首先根据优先级, 大的在前, 小的在后; 同样优先级的FIFO
			//				其次还有一个特性, 如果override置位, 如果队列中有相同指令, 则替换之
			int i = 0;
			// Set to 1 once the loop has placed the packet; if it is still 0 afterwards, the
			// packet goes to the tail.
			int p2 = 0;
			for ( i = 0; i < queue.size(); i ++){
				
				//	如果override置位, 如果队列中有相同指令, 则替换之
				if (command.getCmdHeader().isOverride() && command.getCmdHeader().getCmd().equals(queue.get(i).getCmdHeader().getCmd())){
					// 如果存在相同的指令, 则移除旧的指令, 加入新指令
					queue.remove(i);
					queue.add(i,command);
					
					// 标记已经插入
					p2 = 1;
					break;
				}
				
				//	如果没有相同的, 则放入合适的位置
				//	优先级越大, 值反而越小
				if (command.getCmdHeader().getPriority().ordinal() < queue.get(i)
						.getCmdHeader().getPriority().ordinal()){
					queue.add(i,command);
					
					// 标记已经插入
					p2 = 1;
					break;
				}
			}
			
			if (p2 == 0)
				queue.addLast(command);
		}
	}
	
	public synchronized void removeByCmd(String cmd){
		Iterator<CmdPacket> it = queue.iterator();
		while (it.hasNext()){
			CmdPacket packet = it.next();
			if (packet.getCmdHeader().getCmd().equals(cmd)){
				// The iterator's remove lets the walk go on past each removal, so every packet
				// with this name is dropped.
				it.remove();
			}
		}
	}
	
	public synchronized CmdPacket getCmd(){
		if (queue.size() > 0){
			// Returns the head packet, which has the highest priority and arrived earliest; null
			// when the queue is empty.
			return queue.poll();
		}
		
		return null;
	}
	
	public int getSize(){
		return queue.size();
	}
}
